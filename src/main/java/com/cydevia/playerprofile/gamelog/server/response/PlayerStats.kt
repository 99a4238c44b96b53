/*
 * Player counts read from JSON by Gson, with rebounds held in a nested Rebounds object instead of
 * a plain number.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

/**
 * Nullable properties let missing keys parse as null.
 */
data class PlayerStats(
    @SerializedName("assists") val assists: Int?,
    @SerializedName("minutesPlayed") val minutesPlayed: Int?,
    @SerializedName("points") val points: Int?,
    @SerializedName("rebounds") val rebounds: Rebounds?,
    @SerializedName("steals") val steals: Int?,
    @SerializedName("teamId") val teamId: Int?,
    @SerializedName("turnovers") val turnovers: Int?
)
