/*
 * Placeholder row carrying a description for leaderboard and cup scorecard lists; rows with equal
 * descriptions count as the same item, and contents never compare as changed.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.golf.adapters.ICupScorecardItem
import com.cydevia.eventdetails.v2.golf.adapters.ILeaderboardMarker

class LeaderboardNoGolfersModel(val description: String): ILeaderboardMarker, ICupScorecardItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is LeaderboardNoGolfersModel && this.description == other.description
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
