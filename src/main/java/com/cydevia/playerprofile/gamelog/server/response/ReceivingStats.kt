/*
 * Holds receiving counts and a team id read from JSON by Gson, each left null when its key is
 * absent.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class ReceivingStats(
    @SerializedName("receptions") val receptions: Int?,
    @SerializedName("targets") val targets: Int?,
    @SerializedName("touchdowns") val touchdowns: Int?,
    @SerializedName("yards") val yards: Int?,
    @SerializedName("teamId") val teamId: Int?)
