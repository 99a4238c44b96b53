/*
 * Groups a team's passing figures read by Gson from JSON, each a nullable VerboseTeamStat.
 */
package com.cydevia.eventdetails.v2.game.model.teamstats

import com.google.gson.annotations.SerializedName

/**
 * Properties without SerializedName, such as completions and sacked, use their own names as JSON
 * keys, and absent keys leave them null.
 */
class Passing(
        val completions: VerboseTeamStat?,
        val attempts: VerboseTeamStat?,
        val interceptions: VerboseTeamStat?,
        val sacked: VerboseTeamStat?,
        @SerializedName("passing_tds") val passingTouchDowns: VerboseTeamStat?,
        @SerializedName("sacked_yds") val sackedYards: VerboseTeamStat?,
        @SerializedName("passing_yds") val passingYards: VerboseTeamStat?,
        @SerializedName("yards_per_pass") val yardsPerPass: VerboseTeamStat?
)
