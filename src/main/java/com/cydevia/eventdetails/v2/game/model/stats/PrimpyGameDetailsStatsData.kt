package com.cydevia.eventdetails.v2.game.model.stats

/**
 * Home and away team stats for a game.
 */
class PrimpyGameDetailsStatsData(
    val homeTeam: PrimpyGameDetailsStatsTeam?,
    val awayTeam: PrimpyGameDetailsStatsTeam?,
)
