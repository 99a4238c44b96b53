/*
 * Gson fills attempts, made and teamId from matching JSON keys; any key absent from the response
 * leaves its property null.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class PatStats(
    @SerializedName("attempts")
    val attempts: Int?,
    @SerializedName("made")
    val made: Int?,
    @SerializedName("teamId")
    val teamId: Int?
)
