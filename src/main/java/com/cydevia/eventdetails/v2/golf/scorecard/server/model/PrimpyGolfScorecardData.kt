package com.cydevia.eventdetails.v2.golf.scorecard.server.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the scorecard payload: a playoff flag, the current round read from current_round,
 * and the rounds.
 */
data class PrimpyGolfScorecardData(
    val playoff: Boolean?,
    @SerializedName("current_round")
    val currentRound: Int?,
    val rounds: List<PrimpyScorecardRound>?
)
