/*
 * Pairs a team's id and name variants with its optional standings, SportsLine standings and
 * rankings, conference and division, every field nullable.
 */
package com.cydevia.leaguesections.standings.model

data class StandingsTeam(
    val teamId: Int?,
    val location: String?,
    val nickName: String?,
    val mediumName: String?,
    val shortName: String?,
    val abbrev: String?,
    val standings: Standings?,
    val sportsLineStandings: SportsLineStandings?,
    val sportsLineRankings: SportsLineRankings?,
    val conference: Conference?,
    val division: Division?
)
