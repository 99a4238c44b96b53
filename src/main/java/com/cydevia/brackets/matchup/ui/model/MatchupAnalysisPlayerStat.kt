/*
 * Pairs a displayed stat value with an optional label.
 */
package com.cydevia.brackets.matchup.ui.model

data class MatchupAnalysisPlayerStat(
    val label: String?,
    val value: String
)
