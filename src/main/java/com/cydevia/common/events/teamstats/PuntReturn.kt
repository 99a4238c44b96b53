/*
 * Holds a team's punt-return figures read by Gson; every property carries a SerializedName, so
 * JSON keys such as puntreturn_fc differ from the Kotlin names.
 */
package com.cydevia.common.events.teamstats

import com.google.gson.annotations.SerializedName

class PuntReturn(@SerializedName("puntreturns") val puntReturns: VerboseTeamStat?,
                 @SerializedName("puntreturn_fc") val puntReturnFairCatch: VerboseTeamStat?,
                 @SerializedName("puntreturn_tds") val puntReturnTouchDowns: VerboseTeamStat?,
                 @SerializedName("puntreturn_long") val puntReturnLong: VerboseTeamStat?,
                 @SerializedName("puntreturn_yds") val puntReturnYards: VerboseTeamStat?)
