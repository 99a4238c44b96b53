/*
 * Gson maps pitching figures from JSON by their @SerializedName keys; earnedRuns, hits,
 * inningsPitched and strikeouts are nested objects, while the three result flags are nullable
 * Booleans, so callers must handle null apart from false.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class PlayerPitchingStats(
    @SerializedName("earnedRuns")
    val earnedRuns: EarnedRuns?,
    @SerializedName("hits")
    val hits: Hits?,
    @SerializedName("inningsPitched")
    val inningsPitched: InningsPitched?,
    @SerializedName("strikeouts")
    val strikeouts: Strikeouts?,
    @SerializedName("teamId")
    val teamId: Int?,
    @SerializedName("isWinningPitcher")
    val isWinningPitcher: Boolean?,
    @SerializedName("isLosingPitcher")
    val isLosingPitcher: Boolean?,
    @SerializedName("isSavePitcher")
    val isSavePitcher: Boolean?
)
