/*
 * Pairs the ranking metadata of a game's home and away teams.
 */
package com.cydevia.eventdetails.v2.game.model.recentform

class PrimpyRecentFormGameMeta(
    val homeTeamMetaData: PrimpyRecentFormGameTeamMeta?,
    val awayTeamMetaData: PrimpyRecentFormGameTeamMeta?
)
