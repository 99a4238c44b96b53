/*
 * Holds a team's standings figures as nullable strings, with no parsing or validation.
 */
package com.cydevia.teampage.server.model

data class TeamStandings(
    val overallWins: String?,
    val overallLosses: String?,
    val overtimeLosses: String?,
    val wins: String?,
    val losses: String?,
    val ties: String?,
    val place: String?,
    val ranking: String?,
    val playoffRanking: String?,
    val divisionRank: String?,
    val conferenceSeed: String?
)
