/*
 * Reads the standings projections list and color legend from an optional AppConfig at construction
 * and answers per-league queries from them.
 */
package com.cydevia.common.appconfig.builders.standings

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.common.appconfig.server.model.configurations.standings.StandingsLeagueColorLegend
import com.cydevia.utils.PrimpyConst

class StandingsConfigDelegate(appConfig: AppConfig? = null) : IStandingsConfigDelegate {

    /**
     * A missing list means no league has projections enabled.
     */
    private val projectionsEnabledLeagues: List<String> = appConfig?.configurations?.standings?.projections ?: emptyList()
    private val colorLegend = appConfig?.configurations?.standings?.colorLegend

    /**
     * The league description is mapped to its Primpy key before matching against the configured
     * list.
     */
    override fun isStandingsProjectionsEnabled(leagueDesc: String) =
        projectionsEnabledLeagues.contains(PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueDesc))

    /**
     * Returns null when no legend is configured; otherwise builds one from the whole legend config
     * and the league int.
     */
    override fun getColorLegendForLeague(leagueInt: Int): StandingsLeagueColorLegend? =
        colorLegend?.let { StandingsLeagueColorLegend.build(it, leagueInt) }
}
