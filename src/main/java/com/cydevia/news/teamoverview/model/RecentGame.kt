package com.cydevia.news.teamoverview.model

/**
 * Both ids are kept as strings, and nothing here checks that they are numeric. Scores and the
 * scheduled time arrive as strings too, and every field may be null.
 */
class RecentGame (
    val gameId: String?,
    val leagueId: String?,
    val awayTeam: Team? = null,
    val awayTeamId: String? = null,
    val awayTeamScore: String? = null,
    val gameAbbr: String? = null,
    val gameStatus: String? = null,
    val gameStatusDesc: String? = null,
    val homeTeam: Team? = null,
    val homeTeamId: String? = null,
    val homeTeamScore: String? = null,
    val winningTeamId: String? = null,
    val scheduledTimeEpoch: String? = null,
    val meta: GameMeta? = null,
    val homeTeamShootoutGoals: Int? = null,
    val awayTeamShootoutGoals: Int? = null
)
