/*
 * Holds one pitch's number, result, type and integer plot coordinates.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

data class LiveBatterPitchUiModel(
        val pitchNumber: String,
        val result: String?,
        val type: String?,
        val posX: Int,
        val posY: Int
)
