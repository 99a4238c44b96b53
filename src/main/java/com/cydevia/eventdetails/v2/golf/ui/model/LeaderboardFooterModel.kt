/*
 * Footer row recording whether featured golfers exist; any two footers are one item, and they
 * differ in contents only when hasFeatured changes.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.golf.adapters.ILeaderboardMarker

class LeaderboardFooterModel(val hasFeatured: Boolean): ILeaderboardMarker {
    override fun areItemsSame(other: IDiffCompare): Boolean = other is LeaderboardFooterModel
    override fun areContentsSame(other: IDiffCompare): Boolean = other is LeaderboardFooterModel && this.hasFeatured == other.hasFeatured
}
