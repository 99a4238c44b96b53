/*
 * Contract for picks settings: promo highlights, a Discord URL, league filters and leagues enabled
 * for top picks.
 */
package com.cydevia.common.appconfig.builders.picks

interface IPicksConfigDelegate {
    val picksTabPromoHighlights: List<String>?
    val splnDiscordUrl: String?
    fun getSplnLeagueFilters(): List<String>?
    val topPicksEnabledLeagues: List<String>?
}
