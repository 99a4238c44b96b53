/*
 * Carries kick-return figures as VerboseTeamStat values, which Gson reads from "kickreturn" keys
 * renamed to camelCase properties; absent keys stay null.
 */
package com.cydevia.common.events.teamstats

import com.google.gson.annotations.SerializedName

class Kick(@SerializedName("kickreturn_tds") val kickReturnTouchDowns: VerboseTeamStat?,
           @SerializedName("kickreturns") val kickReturns: VerboseTeamStat?,
           @SerializedName("kickreturn_yds") val kickReturnYards: VerboseTeamStat?,
           @SerializedName("kickreturn_long") val kickReturnLong: VerboseTeamStat?)
