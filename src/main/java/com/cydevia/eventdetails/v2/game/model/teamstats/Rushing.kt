/*
 * Rushing figures read from keys like rush_yds; rushes keeps its own name, and each stat left out
 * of the JSON stays null.
 */
package com.cydevia.eventdetails.v2.game.model.teamstats

import com.google.gson.annotations.SerializedName

class Rushing(
    val rushes: VerboseTeamStat?,
    @SerializedName("rush_yds")
    val rushYards: VerboseTeamStat?,
    @SerializedName("yards_per_rush")
    val yardsPerRush: VerboseTeamStat?,
    @SerializedName("rush_tds")
    val rushTouchdowns: VerboseTeamStat?,
    @SerializedName("rush_long")
    val rushLong: VerboseTeamStat?
)
