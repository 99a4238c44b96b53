/*
 * Declares read access to promo settings: Fubo promo frequencies, display timing and click URL
 * parameters chosen by league sport code, plus Northstar lists filtered by arena and placement,
 * and watch promos.
 */
package com.cydevia.common.appconfig.builders.promo

import com.cydevia.common.appconfig.server.model.configurations.promos.Northstar
import com.cydevia.common.appconfig.server.model.configurations.promos.WatchPromo

interface IPromoDelegate {
    fun getFuboPromoFrequencyPlaysTab(leagueInt: Int) : Int
    fun getFuboPromoFrequencyPreviewTab(leagueInt: Int) : Int?
    fun getFuboClickUrlParams() : String
    fun getFuboDisplayBeforeStart(leagueInt : Int): Int?
    fun getNorthStarsInNews(arenaId: String) : List<Northstar>
    fun getNorthStarsInScores(arenaId: String) : List<Northstar>
    fun getNorthStarsInHomeFeed(arenaId: String) : List<Northstar>
    fun getWatchPromos() : List<WatchPromo>
}
