/*
 * Pairs the home and away teams' standings; either side may be null.
 */
package com.cydevia.eventdetails.v2.game.standings.server

class GameTeamsStandings(
    val homeTeamOverview: TeamOverview?,
    val awayTeamOverview: TeamOverview?,
)
