/*
 * Holds one game's passing totals and the team, read from JSON keys matching the property names.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

/**
 * Every count is a nullable Int, so a missing key stays null and can be told apart from a real
 * zero.
 */
data class PassingStats(@SerializedName("attempts") val attempts: Int?,
                        @SerializedName("completions") val completions: Int?,
                        @SerializedName("fumbles") val fumbles: Int?,
                        @SerializedName("interceptions") val interceptions: Int?,
                        @SerializedName("long") val long: Int?,
                        @SerializedName("touchdowns") val touchdowns: Int?,
                        @SerializedName("yards") val yards: Int?,
                        @SerializedName("teamId") val teamId: Int?)
