package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.golf.adapters.ILeaderboardMarker

/**
 * UI Model for [LeaderboardGolferTeam]
 * Wraps the team golfer model and includes a flag indicating which section it's being used in
 * for DiffUtil comparisons
 */
class LeaderboardTeamGolferUiModel(
    val team: LeaderboardGolferTeam,
    val isFavoritesSection: Boolean
) : ILeaderboardMarker {
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Assumes areItemsSame already matched. An argument of another type throws
        // ClassCastException.
        other as LeaderboardTeamGolferUiModel
        return this.isFavoritesSection == other.isFavoritesSection && this.team.areContentsSame(other.team)
    }

    /**
     * Identity ignores the section flag, so the same team matches across sections. Content
     * comparison then tells the sections apart by the flag.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is LeaderboardTeamGolferUiModel && this.team.areItemsSame(other.team)
    }
}
