/*
 * Groups a team's defensive game statistics, each wrapped in VerboseTeamStat, for Gson to fill
 * from JSON whose abbreviated keys, such as "fumbleret_yds", are renamed through @SerializedName.
 */
package com.cydevia.common.events.teamstats

import com.google.gson.annotations.SerializedName

/**
 * This is not a data class, so equality is by reference, and any missing key leaves its property
 * null.
 */
class Defensive(val safeties: VerboseTeamStat?,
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
