/*
 * Picks TV stations out of per-round listings, either national ones across all rounds or named
 * ones for a single round; both return null only when no round list is set.
 */
package com.cydevia.common.golf.tv

class PrimpyMetaTvGolf {
    private var tvRoundStations: List<GolfTvRound?>? = null

    fun getNationalStationsForTournament(): List<GolfTvStation>? {
        if (tvRoundStations == null) return null
        val stations: MutableList<GolfTvStation> = ArrayList()
        for (round in tvRoundStations!!) {
            // Null rounds add nothing, and a station listed in several rounds is added once per
            // round.
            stations.addAll(validStations(round?.tvStations) { station -> station.name != null && station.isNational() })
        }
        return stations
    }

    fun getTvStationsByRound(round: Int): List<GolfTvStation>? {
        if (tvRoundStations == null) return null
        // The first round with that number wins; no match yields an empty list, not null.
        val roundObj: GolfTvRound? = tvRoundStations!!.firstOrNull { it != null && it.roundNumber == round }
        return validStations(roundObj?.tvStations) { tvStation -> !tvStation.name.isNullOrEmpty() }
    }

    private fun validStations(tvStations: List<GolfTvStation?>?, predicate: (GolfTvStation) -> Boolean): List<GolfTvStation> {
        val validStations: MutableList<GolfTvStation> = ArrayList()
        for (station in tvStations ?: emptyList()) {
            if (station != null && predicate(station)) {
                validStations.add(station)
            }
        }
        return validStations
    }
}
