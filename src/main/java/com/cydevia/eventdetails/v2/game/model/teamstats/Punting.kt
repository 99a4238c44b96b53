/*
 * Team punting figures that Gson reads from JSON keys like punt_yds; punts uses its own name as
 * the key, and a missing key leaves its property null.
 */
package com.cydevia.eventdetails.v2.game.model.teamstats

import com.google.gson.annotations.SerializedName

class Punting(
    val punts: VerboseTeamStat?,
    @SerializedName("punt_yds")
    val puntYards: VerboseTeamStat?,
    @SerializedName("punt_long")
    val puntLong: VerboseTeamStat?,
    @SerializedName("punt_blk")
    val puntBlocks: VerboseTeamStat?,
    @SerializedName("yards_per_punt")
    val yardsPerPunt: VerboseTeamStat?,
    @SerializedName("punts_in20")
    val puntsInside20: VerboseTeamStat?,
    @SerializedName("punts_tb")
    val puntsTouchBack: VerboseTeamStat?
)
