/*
 * Gson model of field goal figures. The property long maps the JSON key "long", and every value
 * may be null.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class FieldGoalStats(
    @SerializedName("attempts")
    val attempts: Int?,
    @SerializedName("long")
    val long: Int?,
    @SerializedName("made")
    val made: Int?,
    @SerializedName("teamId")
    val teamId: Int?
)
