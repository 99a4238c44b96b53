/*
 * Holds a team's passing figures as Gson reads them from JSON, each wrapped in a VerboseTeamStat
 * object; a key missing from the input leaves its property null.
 */
package com.cydevia.common.events.teamstats

import com.google.gson.annotations.SerializedName

class Passing(val completions: VerboseTeamStat?,
              val attempts: VerboseTeamStat?,
              val interceptions: VerboseTeamStat?,
              val sacked: VerboseTeamStat?,
              @SerializedName("passing_tds") val passingTouchDowns: VerboseTeamStat?,
              @SerializedName("sacked_yds") val sackedYards: VerboseTeamStat?,
              @SerializedName("passing_yds") val passingYards: VerboseTeamStat?,
              @SerializedName("yards_per_pass") val yardsPerPass: VerboseTeamStat?)
