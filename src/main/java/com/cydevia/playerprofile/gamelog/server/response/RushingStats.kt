/*
 * Holds one rushing stat line that Gson parses from a game log response; each field binds to the
 * JSON key in its @SerializedName.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

/**
 * yardsPerAttempt stays a String, unlike the Int counts.
 */
data class RushingStats(
        @SerializedName("attempts")
        val attempts: Int?,
        @SerializedName("long")
        val long: Int?,
        @SerializedName("touchdowns")
        val touchdowns: Int?,
        @SerializedName("yards")
        val yards: Int?,
        @SerializedName("yardsPerAttempt")
        val yardsPerAttempt: String?,
        @SerializedName("teamId")
        val teamId: Int?
)
