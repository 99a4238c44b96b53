/*
 * Holds one pitch's number, speed, type, result and location as strings, and hands its description
 * to AtBatAction.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

class PitchAction(
        val pitchNumber: String,
        description: String?,
        val pitchSpeed: String?,
        val pitchType: String?,
        val result: String?,
        val locationX: String?,
        val locationY: String?
) : AtBatAction(description) {

}
