/*
 * Answers whether a league is listed in the server's Twitter league list. It maps the internal
 * league int to its Primpy form and compares that against each entry.
 */
package com.cydevia.common.appconfig.builders.leagues

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.utils.PrimpyConst

class LeaguesConfigDelegate(appConfig: AppConfig? = null) : ILeaguesDelegate {

    private val twitterLeagues: List<String>? = appConfig?.configurations?.leagues?.twitterLeagues

    override fun isTwitterLeagueEnabled(leagueInt: Int): Boolean {
        // A missing list gives false. The league mapping is called again for every entry until one
        // matches.
        return twitterLeagues?.any { primpyLeague ->
            primpyLeague == PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueInt)
        } ?: false
    }
}
