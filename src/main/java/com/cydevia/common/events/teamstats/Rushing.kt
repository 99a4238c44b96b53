/*
 * Holds a team's rushing figures mapped by Gson from JSON; any stat absent from the input stays
 * null rather than failing.
 */
package com.cydevia.common.events.teamstats

import com.google.gson.annotations.SerializedName

class Rushing(val rushes: VerboseTeamStat?,
              @SerializedName("rush_yds") val rushYards: VerboseTeamStat?,
              @SerializedName("yards_per_rush") val yardsPerRush: VerboseTeamStat?,
              @SerializedName("rush_tds") val rushTouchdowns: VerboseTeamStat?,
              @SerializedName("rush_long") val rushLong: VerboseTeamStat?)
