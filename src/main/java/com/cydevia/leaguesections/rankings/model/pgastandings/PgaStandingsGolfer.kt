/*
 * Extends PgaGolfer with parsed standings and encyclopedia data. getStandings yields the first
 * standings element, or null when the array is absent or empty. encyclopedia splits into career
 * and season entries, which share one shape of string counts.
 */
package com.cydevia.leaguesections.rankings.model.pgastandings

import com.cydevia.leaguesections.rankings.model.PgaGolfer

class PgaStandingsGolfer : PgaGolfer() {

    private var standings: Array<PgaStandings>? = null
    var encyclopedia: Encyclopedia? = null
        private set

    // Only the first standings entry is exposed.
    fun getStandings(): PgaStandings? = this.standings?.firstOrNull()

    inner class Encyclopedia {

        var career: EncyclopediaEntry? = null
            private set
        var season: EncyclopediaEntry? = null
            private set
    }

    inner class EncyclopediaEntry {

        var wins: String? = null
            private set
        var top10Finishes: String? = null
            private set
        var top25Finishes: String? = null
            private set
    }
}
