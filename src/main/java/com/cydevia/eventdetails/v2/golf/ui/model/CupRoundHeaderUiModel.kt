package com.cydevia.eventdetails.v2.golf.ui.model

/**
 * Model for Cup mini header:
 * - rounds: list to render as chips
 * - selectedRound: default selection
 */
data class CupRoundHeaderUiModel(
    val rounds: List<GolfCupRound>,
    val selectedRound: GolfCupRound
)
