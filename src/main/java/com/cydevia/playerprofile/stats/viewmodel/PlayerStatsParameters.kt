/*
 * Holds the season year, optional season type and league id that PlayerStatsViewModel publishes
 * together.
 */
package com.cydevia.playerprofile.stats.viewmodel

data class PlayerStatsParameters(val seasonYear: String, val seasonType: String?, val leagueId: Int)
