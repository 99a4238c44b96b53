/*
 * Holds the top season performer for three offensive and three defensive categories, and any of
 * them may be null. Computed flags report whether each side, or the whole set, has no leader, so
 * callers can hide a side or the whole section.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer

class FootballSeasonLeaders(
        var topPassingPerformer: PrimpyGameDetailsStatsPlayer? = null,
        var topRushingPerformer: PrimpyGameDetailsStatsPlayer? = null,
        var topReceivingPerformer: PrimpyGameDetailsStatsPlayer? = null,
        var topTacklesPerformer: PrimpyGameDetailsStatsPlayer? = null,
        var topSacksPerformer: PrimpyGameDetailsStatsPlayer? = null,
        var topInterceptionsPerformer: PrimpyGameDetailsStatsPlayer? = null
) {
    /**
     * True only when all six performers are null; any single leader makes this false.
     */
    val isEmpty: Boolean
        get() = isOffenseEmpty && isDefenseEmpty
    val isDefenseEmpty: Boolean
        get() = topTacklesPerformer == null && topSacksPerformer == null && topInterceptionsPerformer == null
    val isOffenseEmpty: Boolean
        get() = topPassingPerformer == null && topReceivingPerformer == null && topRushingPerformer == null
}
