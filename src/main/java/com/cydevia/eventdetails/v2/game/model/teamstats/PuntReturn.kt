/*
 * Holds a team's punt-return stats, each mapped by Gson from its own JSON key into a nullable
 * VerboseTeamStat.
 */
package com.cydevia.eventdetails.v2.game.model.teamstats

import com.google.gson.annotations.SerializedName

class PuntReturn(
    @SerializedName("puntreturns") val puntReturns: VerboseTeamStat?,
    @SerializedName("puntreturn_fc") val puntReturnFairCatch: VerboseTeamStat?,
    @SerializedName("puntreturn_tds") val puntReturnTouchDowns: VerboseTeamStat?,
    @SerializedName("puntreturn_long") val puntReturnLong: VerboseTeamStat?,
    @SerializedName("puntreturn_yds") val puntReturnYards: VerboseTeamStat?)
