/*
 * Gson builds this record from JSON, mapping each @SerializedName key to its property; the batting
 * figures arrive as nested objects, teamId as a nullable Int, and a missing key leaves null.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class PlayerBattingStats(
    @SerializedName("atBats")
    val atBats: AtBats?,
    @SerializedName("hits")
    val hits: Hits?,
    @SerializedName("homeRuns")
    val homeRuns: HomeRuns?,
    @SerializedName("runs")
    val runs: Runs?,
    @SerializedName("runsBattedIn")
    val runsBattedIn: RunsBattedIn?,
    @SerializedName("stolenBases")
    val stolenBases: StolenBases?,
    @SerializedName("strikeouts")
    val strikeouts: Strikeouts?,
    @SerializedName("teamId")
    val teamId: Int?,
    @SerializedName("walks")
    val walks: Walks?
)
