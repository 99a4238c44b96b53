/*
 * Describes one pitch by its result, type, speed and position strings.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class Pitch(
        val result: String?,
        @SerializedName("position_x") val positionX: String?,
        @SerializedName("position_y") val positionY: String?,
        val type: String?,
        val speed: String?) : ComponentDetail() {


    /**
     * A location is valid only if both coordinates are non-empty and neither equals "-1"; for
     * example x "-1" with y "40" fails.
     */
    fun hasValidLocation() : Boolean {
        return !(positionX.isNullOrEmpty() || positionY.isNullOrEmpty() || "-1" == positionX || "-1" == positionY)
    }
}
