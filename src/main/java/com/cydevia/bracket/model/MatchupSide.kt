/*
 * Holds one matchup side: a nullable label, loss and favorite flags, and optional scores.
 */
package com.cydevia.bracket.model

data class MatchupSide(
    val teamLabel: String?,
    val lost: Boolean = false,
    val isFavorite: Boolean = false,
    val score: Int? = null,
    val countryCode: String? = null,
    val penaltyScore: Int? = null
)
