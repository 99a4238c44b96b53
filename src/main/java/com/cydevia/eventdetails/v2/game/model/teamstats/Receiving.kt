/*
 * Receiving figures that Gson reads from keys like reception_yds; receptions keeps its own name,
 * and a missing key leaves null.
 */
package com.cydevia.eventdetails.v2.game.model.teamstats

import com.google.gson.annotations.SerializedName

class Receiving(
    val receptions: VerboseTeamStat?,
    @SerializedName("reception_long")
    val receptionLong: VerboseTeamStat?,
    @SerializedName("reception_yds")
    val receptionYards: VerboseTeamStat?,
    @SerializedName("reception_tds")
    val receptionTouchDowns: VerboseTeamStat?
)
