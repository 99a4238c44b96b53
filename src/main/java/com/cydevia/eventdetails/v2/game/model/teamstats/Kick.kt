/*
 * Groups kick return figures, each a nullable VerboseTeamStat filled by Gson from
 * kickreturn-prefixed JSON keys.
 */
package com.cydevia.eventdetails.v2.game.model.teamstats

import com.google.gson.annotations.SerializedName

/**
 * Missing keys leave properties null.
 */
class Kick(
        @SerializedName("kickreturn_tds") val kickReturnTouchDowns: VerboseTeamStat?,
        @SerializedName("kickreturns") val kickReturns: VerboseTeamStat?,
        @SerializedName("kickreturn_yds") val kickReturnYards: VerboseTeamStat?,
        @SerializedName("kickreturn_long") val kickReturnLong: VerboseTeamStat?
)
