/*
 * Gson maps goaltender figures from JSON: goalsAgainst is a nested object, saves and shotsAgainst
 * plain nullable counts, and both result flags nullable, so an absent flag reads null, not false.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class PlayerGoaltenderStats(
    @SerializedName("goalsAgainst")
    val goalsAgainst: GoalsAgainst?,
    @SerializedName("isLosingGoaltender")
    val isLosingGoaltender: Boolean?,
    @SerializedName("isWinningGoaltender")
    val isWinningGoaltender: Boolean?,
    @SerializedName("saves")
    val saves: Int?,
    @SerializedName("shotsAgainst")
    val shotsAgainst: Int?,
    @SerializedName("teamId")
    val teamId: Int?
)
