/*
 * Holds one recent game, and any field may be absent. Scores and the scheduled epoch time are
 * strings, while shootout goals are integers.
 */
package com.cydevia.leaguesections.myteamsoverview.model

class RecentGame(
    val awayTeam: Team?,
    val awayTeamId: String?,
    val awayTeamScore: String?,
    val gameAbbr: String?,
    val gameId: String?,
    val gameStatus: String?,
    val gameStatusDesc: String?,
    val homeTeam: Team?,
    val homeTeamId: String?,
    val homeTeamScore: String?,
    val leagueId: String?,
    val winningTeamId: String?,
    val scheduledTimeEpoch: String?,
    val meta: GameMeta?,
    val homeTeamShootoutGoals: Int?,
    val awayTeamShootoutGoals: Int?
)
