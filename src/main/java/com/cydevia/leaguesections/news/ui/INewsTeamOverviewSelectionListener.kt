/*
 * Callbacks for team, favorite, game and schedule taps on a team overview; every identifier is
 * nullable except the integer league passed with a game tap.
 */
package com.cydevia.leaguesections.news.ui

/**
 * Interface for events triggered on a team overview
 */
interface INewsTeamOverviewSelectionListener {

    fun onTeamClicked(teamId: String?, teamFullName: String?, leagueDesc: String?)

    fun onFavoriteClicked(teamId: String?, teamName: String?, leagueDesc: String?)

    fun onGameClicked(gameId: String?, leagueInt: Int)

    fun onViewScheduleClicked(teamId: String?, leagueDesc: String?)

}
