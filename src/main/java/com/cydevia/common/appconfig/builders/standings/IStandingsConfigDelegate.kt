/*
 * Contract for standings settings: whether projections are on for a league, and that league's
 * color legend.
 */
package com.cydevia.common.appconfig.builders.standings

import com.cydevia.common.appconfig.server.model.configurations.standings.StandingsLeagueColorLegend

interface IStandingsConfigDelegate {
    fun isStandingsProjectionsEnabled(leagueDesc: String): Boolean
    fun getColorLegendForLeague(leagueInt: Int): StandingsLeagueColorLegend?
}
