package com.cydevia.common.events

import com.google.gson.annotations.SerializedName

/**
 * A slimmed-down version of the TORQ pitch messaging
 *
 * @property result The pitch result (ball/foul/strike/inplay/pickoff)
 * @property type The pitch type (changeup, curveball, etc)
 * @property description A string description of the pitch (which is also in the same format as [type]
 * @property posX Horizontal position of the pitch over the plate in feet
 * @property posY Vertical position of the pitch over the plate in feet
 * @property pitchNumber Number of this pitch, not the pitch that this message represents, these do not sequentially change in a single pitching sequence (ball, ball, ball, strike, strike[fouled], strike, etc. would be 1, 2, 3, 4, 5[repeated], 5[repeated])
 * @property speed The pitch speed in miles per hour
 *
 * @see PrimpyGameStatus
 * @see PrimpyGameStatusBatter
 * @see PrimpyGameStatusPitcher
 * @see PrimpyTorqSimpleMessage
 */
class PrimpyGameStatusBatterPitch(
        var result: String?,
        var type: String?,
        var description: String?,
        @SerializedName("position_x") var posX: String?,
        @SerializedName("position_y") var posY: String?,
        @SerializedName("pitch_number") var pitchNumber: String?,
        var speed: String?
) {

    /**
     * Merges the non-null fields of an update into this pitch. Returns true if at least one field
     * was present, even if unchanged. description is not among the merged fields, so it keeps the
     * value this pitch was constructed with.
     */
    fun onTorqUpdate(updatedPitch: PrimpyGameStatusBatterPitch): Boolean {
        // Named result_local because result is the pitch property assigned inside these blocks.
        var result_local = false

        updatedPitch.result?.let {
            result = it
            result_local = true
        }

        updatedPitch.type?.let {
            type = it
            result_local = true
        }

        updatedPitch.posX?.let {
            posX = it
            result_local = true
        }

        updatedPitch.posY?.let {
            posY = it
            result_local = true
        }

        updatedPitch.pitchNumber?.let {
            pitchNumber = it
            result_local = true
        }

        updatedPitch.speed?.let {
            speed = it
            result_local = true
        }


        return result_local
    }

    /**
     * Known string values for [result] and [type]. The model stores whatever string arrives, so
     * other values can still appear in those fields.
     */
    companion object {
        /**
         * The result of the pitch was a ball
         */
        const val RESULT_BALL = "Ball"

        /**
         * The result of the pitch was a foul
         */
        const val RESULT_FOUL = "Foul"

        /**
         * The result of the pitch was a called strike without a swing
         */
        const val RESULT_STRIKE_NO_SWING = "StrikeLooking"

        /**
         * The result of the pitch was a swinging strike
         */
        const val RESULT_STRIKE_SWING = "StrikeSwinging"

        /**
         * The result of the pitch was a ball put in play
         */
        const val RESULT_INPLAY = "InPlay"

        /**
         * The result of the pitch was a pickoff attempt
         */
        const val RESULT_PICKOFF_ATTEMPT = "PickoffAttempt"

        /**
         * The pitch type is unknown
         */
        const val TYPE_UNKNOWN = "Unknown"

    }
}
