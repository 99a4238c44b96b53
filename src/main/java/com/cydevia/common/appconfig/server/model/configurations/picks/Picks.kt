/*
 * Nullable picks settings: league filters, top picks, a Discord URL and expert highlights.
 */
package com.cydevia.common.appconfig.server.model.configurations.picks

class Picks(
    val splnLeagueFilters: List<String?>?,
    val topPicks: List<String?>?,
    val splnDiscordUrl: String?,
    val splnExpertHighlightsPicksTab: List<String?>?
)
