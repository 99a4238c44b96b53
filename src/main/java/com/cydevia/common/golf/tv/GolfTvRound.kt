package com.cydevia.common.golf.tv

/**
 * Represents the TV stations for a single round of a golf tournament.
 *
 * @property roundNumber The round number.
 * @property tvStations The tournament TV stations for this round.
 */
data class GolfTvRound(
    val roundNumber: Int = 0,
    val tvStations: List<GolfTvStation>? = null
)
