/*
 * Holds opening and current over/under display strings, percentage and outcome correctness.
 */
package com.cydevia.eventdetails.v2.game.odds.ui.model

data class OverUnderInfo(
    val open: String,
    val openOdds: String,
    val current: String,
    val currentOdds: String,
    val percentage: String,
    val isCorrectOutcome: Boolean,
)
