/*
 * Links a team id to its recent games, both nullable.
 */
package com.cydevia.eventdetails.v2.game.model.recentform

class PrimpyRecentFormTeam(
    val teamId: Int?,
    val games: List<PrimpyRecentFormGame>?,
)
