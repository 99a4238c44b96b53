/*
 * Favorites section header: all instances are the same item and always have equal contents, so a
 * diff never reports it changed.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.golf.adapters.ILeaderboardMarker

class LeaderboardFavoritePlayerHeader : ILeaderboardMarker {
    override fun areItemsSame(other: IDiffCompare): Boolean = other is LeaderboardFavoritePlayerHeader

    override fun areContentsSame(other: IDiffCompare): Boolean = true
}
