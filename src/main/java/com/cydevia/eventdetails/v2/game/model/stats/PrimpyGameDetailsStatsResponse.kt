package com.cydevia.eventdetails.v2.game.model.stats

/**
 * Response model for game details stats.
 */
class PrimpyGameDetailsStatsResponse(
    val data: PrimpyGameDetailsStatsData?,
)
