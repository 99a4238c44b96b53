/*
 * Holds a team's receiving figures mapped by Gson; receptions uses its own name as the key, while
 * the other three use annotated snake_case keys.
 */
package com.cydevia.common.events.teamstats

import com.google.gson.annotations.SerializedName

class Receiving(val receptions: VerboseTeamStat?,
                @SerializedName("reception_long") val receptionLong: VerboseTeamStat?,
                @SerializedName("reception_yds") val receptionYards: VerboseTeamStat?,
                @SerializedName("reception_tds") val receptionTouchDowns: VerboseTeamStat?)
