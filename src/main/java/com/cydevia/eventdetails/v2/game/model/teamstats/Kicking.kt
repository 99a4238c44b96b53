/*
 * Groups field goal and extra point figures read by Gson, each a nullable VerboseTeamStat.
 */
package com.cydevia.eventdetails.v2.game.model.teamstats

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the fg_ and epts_ keys onto these names, and absent keys stay null.
 */
class Kicking(
        @SerializedName("fg_long") val fieldGoalLong: VerboseTeamStat?,
        @SerializedName("epts_made") val extraPointsMade: VerboseTeamStat?,
        @SerializedName("epts_attempts") val extraPointAttempts: VerboseTeamStat?,
        @SerializedName("fg_attempts") val fieldGoalAttempts: VerboseTeamStat?,
        @SerializedName("fg_made") val fieldGoalMade: VerboseTeamStat?
)
