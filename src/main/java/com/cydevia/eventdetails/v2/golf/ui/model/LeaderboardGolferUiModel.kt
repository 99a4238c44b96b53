/*
 * Wraps one LeaderboardGolfer for the leaderboard list and hands identity and content checks to
 * the golfer, also treating a change in isFavoritesSection as a content change.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.golf.adapters.ILeaderboardMarker

class LeaderboardGolferUiModel(val golfer: LeaderboardGolfer, val isFavoritesSection: Boolean) : ILeaderboardMarker {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return if (other is LeaderboardGolferUiModel) {
            golfer.areItemsSame(other.golfer)
        } else false
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast has no type check, so other must already be a LeaderboardGolferUiModel.
        val golferListViewModel = other as LeaderboardGolferUiModel
        return isFavoritesSection == golferListViewModel.isFavoritesSection && golfer.areContentsSame(golferListViewModel.golfer)
    }
}
