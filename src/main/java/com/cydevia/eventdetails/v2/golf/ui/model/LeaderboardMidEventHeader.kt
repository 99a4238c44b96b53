/*
 * Marks the mid-event header row: any two headers are the same item with equal contents, so
 * inProgress is never compared.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.golf.adapters.ILeaderboardMarker

class LeaderboardMidEventHeader(val inProgress: Boolean) : ILeaderboardMarker {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is LeaderboardMidEventHeader
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
