/*
 * Reads soccer settings from an optional AppConfig once, at construction, and serves them through
 * ISoccerConfigDelegate.
 */
package com.cydevia.common.appconfig.builders.soccer

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PrimpyConst
import com.cysario.sclib.R

class SoccerConfigDelegate(appConfig: AppConfig? = null) : ISoccerConfigDelegate {

    override fun getLeaguesByPriority(): List<String> = _leaguesByPriority

    /**
     * Falls back to a comma-separated string resource when the config or its priority list is
     * null; an empty configured list is kept as is.
     */
    private val _leaguesByPriority: List<String> = appConfig?.configurations?.soccer?.priorityLeagues
        ?: SportCaster.instance.getString(R.string.default_soccer_league_priorities).split(",")


    private val leaguesSupportingHeadshots: List<String>? = appConfig?.configurations?.soccer?.headshotSupport

    /**
     * Maps the internal league int to its Primpy league key before the lookup; with no headshot
     * list configured, every league answers false.
     */
    override fun doesSoccerLeagueSupportHeadshots(leagueInt: Int): Boolean {
        return leaguesSupportingHeadshots?.contains(
            PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueInt)
        ) ?: false
    }
}
