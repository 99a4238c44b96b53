package com.cydevia.onboarding.ui.model

/**
 * allows sub-classed types to react to a team item being toggled
 * @see NearbyTeamsClickListener
 * @see AddTeamsClickListener
 */
interface ITeamClickedListener {
    /**
     * React to a team being marked as a favorite on or off.
     * @param leaguesTeamItem the team that has been marked as a favorite on or off.
     * @param isFavorite if this should be a favorite
     */
    fun onTeamClicked(leaguesTeamItem: LeaguesTeamItem, isFavorite: Boolean)
}
