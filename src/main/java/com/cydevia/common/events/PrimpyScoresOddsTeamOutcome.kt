/*
 * Holds one team outcome's current and opening odds, spread and total, with every value kept as a
 * nullable string.
 */
package com.cydevia.common.events

data class PrimpyScoresOddsTeamOutcome(
    val type: String?,
    val teamId: Int?,
    val odds: String?,
    val openingOdds: String?,
    val oddsTrend: String?,
    val spread: String?,
    val openingSpread: String?,
    val openingTotal: String?,
    val total: String?,
    val selectionId: String?
) {
    companion object {
        const val TYPE_DRAW = "draw"
    }
}
