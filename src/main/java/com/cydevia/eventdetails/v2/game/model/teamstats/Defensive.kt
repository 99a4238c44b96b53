/*
 * Groups a team's defensive figures read from JSON by Gson, each held as a nullable
 * VerboseTeamStat.
 */
package com.cydevia.eventdetails.v2.game.model.teamstats

import com.google.gson.annotations.SerializedName

/**
 * A plain class, so equality is by reference, and any key missing from the JSON leaves its
 * property null.
 */
class Defensive(
    val safeties: VerboseTeamStat?,
    val interceptions: VerboseTeamStat?,
    @SerializedName("interception_yds") val interceptionYards: VerboseTeamStat?,
    @SerializedName("fumbles_recovered") val fumblesRecovered: VerboseTeamStat?,
    @SerializedName("interception_tds") val interceptionTouchDowns: VerboseTeamStat?,
    @SerializedName("fumbleret_yds") val fumbleReturnYards: VerboseTeamStat?,
    @SerializedName("fumbleret_tds") val fumbleReturnTouchDowns: VerboseTeamStat?,
    val tackles: VerboseTeamStat?,
    val assists: VerboseTeamStat?,
    val sacks: VerboseTeamStat?
)
