/*
 * Wraps a games count as nullable text, used for games pitched and complete games.
 */
package com.cydevia.teampage.stats.teamstats.server.model.mlb

class NumberOfGames(
    val games: String?
)
