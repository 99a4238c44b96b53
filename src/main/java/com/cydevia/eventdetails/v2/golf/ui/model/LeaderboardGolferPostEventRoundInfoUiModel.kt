/*
 * Wraps a post-event round info record as a leaderboard row with a favorites-section flag, and
 * delegates both diff checks to the wrapped info.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.golf.adapters.ILeaderboardMarker

class LeaderboardGolferPostEventRoundInfoUiModel(val info: LeaderboardGolferPostEventRoundInfo,
                                                 val isFavoritesSection: Boolean)
    : ILeaderboardMarker {

    /**
     * Contents match only with the same favorites flag and equal info contents; the cast limits
     * this to another model of this class.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val item = other as LeaderboardGolferPostEventRoundInfoUiModel
        return isFavoritesSection == item.isFavoritesSection &&
                info.areContentsSame(item.info)
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is LeaderboardGolferPostEventRoundInfoUiModel
                && info.areItemsSame(other.info)
    }
}
