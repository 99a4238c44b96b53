package com.cydevia.news.teamoverview.model

/**
 * Both ids are kept as strings, and nothing here checks that they are numeric.
 */
class RecentGame (
    val gameId: String?,
    val leagueId: String?
)
