/*
 * Holds per-round TV station lists for a tournament.
 */
package com.cydevia.common.golf.tv

data class GolfTvInfoContainer(
    private val tvRoundStations: List<GolfTvRound?>? = null
) {
    /**
     * Null rounds are dropped; a null list gives null.
     */
    fun getTvStationsByRound(): List<GolfTvRound>? = tvRoundStations?.filterNotNull()?.sortedBy { it.roundNumber }
}
