/*
 * Holds a team's ranking, playoff ranking and seed, all nullable.
 */
package com.cydevia.eventdetails.v2.game.model.recentform

class PrimpyRecentFormGameTeamMeta(
    val ranking: Int?,
    val playoffRanking: Int?,
    val rankingSeed: Int?
)
