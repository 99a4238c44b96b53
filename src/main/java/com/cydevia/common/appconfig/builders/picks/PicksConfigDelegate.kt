/*
 * Reads picks settings from an optional app config once, at construction, and strips null list
 * entries; the values never change afterward.
 */
package com.cydevia.common.appconfig.builders.picks

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class PicksConfigDelegate(appConfig: AppConfig? = null) : IPicksConfigDelegate {
    private val picksConfig = appConfig?.configurations?.picks
    /**
     * An empty list from config is kept, and only a missing one falls back to the comma-separated
     * resource, so "a,b" yields [a, b] with no trimming.
     */
    private val splnLeagueFilters: List<String> = picksConfig?.splnLeagueFilters?.filterNotNull() ?: SportCaster.getInstance().getString(R.string.default_sportsline_leagues).split(",")
    override fun getSplnLeagueFilters(): List<String> = splnLeagueFilters
    override val topPicksEnabledLeagues: List<String>? = picksConfig?.topPicks?.filterNotNull()
    override val splnDiscordUrl: String? = picksConfig?.splnDiscordUrl
    override val picksTabPromoHighlights: List<String>? = picksConfig?.splnExpertHighlightsPicksTab?.filterNotNull()
}
