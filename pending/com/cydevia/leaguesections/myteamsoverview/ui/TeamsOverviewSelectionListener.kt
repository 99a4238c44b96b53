/*
 * Receives taps from the my-teams list; MyTeamsFragment gives its adapter an implementation and
 * acts only on team and game taps.
 */
package com.cydevia.leaguesections.myteamsoverview.ui

interface TeamsOverviewSelectionListener {
    fun onTeamClicked(teamId: String, league: String)
    fun onGameClicked(gameId: String, league: Int)
    fun onTopSectionHeaderClicked(league: String, placement: String)
    fun onAddMoreTeamsClicked()
    fun onEditTeamsClicked()
}
