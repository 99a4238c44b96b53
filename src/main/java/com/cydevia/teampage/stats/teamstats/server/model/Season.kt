/*
 * Holds a season's type, league and year, and orders seasons by passing both years and both types
 * to SeasonTypes.compare.
 */
package com.cydevia.teampage.stats.teamstats.server.model

import com.cydevia.teampage.stats.SeasonTypes

class Season(val seasonType: String?, val leagueId: Int?, val seasonYear: Int?) : Comparable<Season> {

    override fun compareTo(other: Season): Int {
        return SeasonTypes.compare(seasonYear, other.seasonYear, seasonType, other.seasonType)
    }
}
