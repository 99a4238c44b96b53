package com.cydevia.common.golf.tv

/**
 * Represents a TV station for golf tournaments.
 *
 * @property name The name of the TV station.
 * @property callLetters The call letters of the TV station.
 * @property networkType The network type of the TV station.
 */
data class GolfTvStation(
    val name: String? = null,
    val callLetters: String? = null,
    private val networkType: GolfTvStationNetworkType? = null
) {
    /**
     * A missing network type counts as not national rather than failing.
     */
    fun isNational() = networkType?.isNational == true
}
