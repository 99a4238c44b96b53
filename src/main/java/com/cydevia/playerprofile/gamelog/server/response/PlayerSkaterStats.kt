/*
 * Skater counts read from JSON by Gson: assists and goals come as Assists and Goals objects, and
 * the rest are plain nullable integers.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves it null.
 */
data class PlayerSkaterStats(
        @SerializedName("assists") val assists: Assists?,
        @SerializedName("blocks") val blocks: Int?,
        @SerializedName("goals") val goals: Goals?,
        @SerializedName("plusMinus") val plusMinus: Int?,
        @SerializedName("shotsOnGoal") val shotsOnGoal: Int?,
        @SerializedName("teamId") val teamId: Int?)
