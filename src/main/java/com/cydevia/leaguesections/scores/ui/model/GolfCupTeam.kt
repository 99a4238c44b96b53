/*
 * Immutable display data for one golf cup team, including its captain and flag.
 */
package com.cydevia.leaguesections.scores.ui.model

data class GolfCupTeam(
    val teamName: String,
    val teamAbbreviation: String?,
    val teamColor: String,
    val flagUrl: String?,
    val isUsa: Boolean,
    val captainDisplay: String?
)
