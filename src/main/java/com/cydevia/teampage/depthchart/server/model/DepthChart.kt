/*
 * Gson-mapped depth chart entry for one player; getPosition picks which position string to show.
 */
package com.cydevia.teampage.depthchart.server.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class DepthChart(
        @SerializedName("position") private val playerPosition: String?,
        val rank: Int?,
        val positionDesc: String?,
        private val pitchPos: String?
) {

    /**
     * @return The position string value.
     */
    fun getPosition(): String? {
        return when {
            // TextUtils.isEmpty is true for both null and empty, so either falls back to
            // playerPosition, which may itself be null.
            !TextUtils.isEmpty(pitchPos) -> pitchPos
            else -> playerPosition
        }
    }
}
