/*
 * Holds a team's punting figures mapped by Gson from JSON, each a nullable VerboseTeamStat.
 */
package com.cydevia.common.events.teamstats

import com.google.gson.annotations.SerializedName

/**
 * Only punts is read under its own name; the other six keys come from the SerializedName
 * annotations.
 */
class Punting(val punts: VerboseTeamStat?,
              @SerializedName("punt_yds") val puntYards: VerboseTeamStat?,
              @SerializedName("punt_long") val puntLong: VerboseTeamStat?,
              @SerializedName("punt_blk") val puntBlocks: VerboseTeamStat?,
              @SerializedName("yards_per_punt") val yardsPerPunt: VerboseTeamStat?,
              @SerializedName("punts_in20") val puntsInside20: VerboseTeamStat?,
              @SerializedName("punts_tb") val puntsTouchBack: VerboseTeamStat?)
