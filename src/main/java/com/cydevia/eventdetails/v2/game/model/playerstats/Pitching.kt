/*
 * Holds a pitcher's statistics parsed by Gson, with the upper-case WHIP and ERA keys mapped onto
 * lower-case properties.
 */
package com.cydevia.eventdetails.v2.game.model.playerstats

import com.google.gson.annotations.SerializedName

/**
 * As a data class it gets equals, hashCode, copy and toString over all ten properties;
 * pitchesThrown alone is a var, so reassigning it changes equality.
 */
data class Pitching(@SerializedName("homeruns_allowed") val homerunsAllowed: String?,
                    @SerializedName("earned_runs_allowed") val earnedRunsAllowed: String?,
                    @SerializedName("base_on_balls_allowed") val baseOnBallsAllowed: String?,
                    @SerializedName("WHIP") val whip: String?, @SerializedName("innings_pitched") val inningsPitched: String?,
                    @SerializedName("hits_allowed") val hitsAllowed: String?,
                    @SerializedName("strikeouts_thrown") val strikeouts: String?, @SerializedName("ERA") val era: String?,
                    @SerializedName("runs_allowed") val runsAllowed: String?,
                    @SerializedName("pitches_thrown") var pitchesThrown: String?)
