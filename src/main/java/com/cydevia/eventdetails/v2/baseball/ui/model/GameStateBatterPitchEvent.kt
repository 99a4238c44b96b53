/*
 * Holds one pitch event as raw strings and classifies it by exact matches on the result text or by
 * whether it has a plottable position.
 */
package com.cydevia.eventdetails.v2.baseball.ui.model

data class GameStateBatterPitchEvent(
    val pitchEventKey: String,
    val result: String?,
    val type: String?,
    val description: String?,
    val posX: String?,
    val posY: String?,
    val speed: String?,
    val pitchNumber: String?,
) {
    fun isPitch():Boolean {
        return this.result == "StrikeSwinging" ||
                this.result == "StrikeLooking" ||
                this.result == "Ball" ||
                this.result == "Foul" ||
                this.result == "InPlay"
    }

    fun isPickoffAttempt():Boolean {
        return this.result == "PickoffAttempt"
    }

    fun isValidPitch(): Boolean {
        // A missing or non-integer coordinate becomes -1. With posX "12" and posY null, the check
        // is 12 != -1, so the pitch is valid. It fails only when neither coordinate yields
        // anything other than -1.
        val x = this.posX?.toIntOrNull() ?: -1
        val y = this.posY?.toIntOrNull() ?: -1
        return x != -1 || y != -1
    }
}
