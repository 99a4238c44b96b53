/*
 * Header marker for the player leaderboard; any two instances compare as the same item with
 * identical contents, so diffing sees no change.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.golf.adapters.ILeaderboardMarker

class LeaderboardPlayerHeader: ILeaderboardMarker {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other is LeaderboardPlayerHeader)
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
