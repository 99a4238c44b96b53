/*
 * Holds one team's pitching totals as Gson maps them from snake_case JSON keys, with wins, saves
 * and losses matched by their own names.
 */
package com.cydevia.eventdetails.v2.game.model.teamstats

import com.google.gson.annotations.SerializedName

/**
 * Each count stays a nullable String as sent, so callers must parse it and handle a missing value.
 */
data class Pitching(
        val wins: String?,
        @SerializedName("innings_pitched") val inningsPitched: String?,
        @SerializedName("homeruns_allowed") val homeRunsAllowed: String?,
        @SerializedName("hits_allowed") val hitsAllowed: String?,
        @SerializedName("strikeouts_thrown") val strikeoutsThrown: String?,
        val saves: String?,
        @SerializedName("earned_runs_allowed") val earnedRunsAllowed: String?,
        @SerializedName("runs_allowed") val runsAllowed: String?,
        @SerializedName("base_on_balls_allowed") val baseOnBallsAllowed: String?,
        val losses: String?,
        @SerializedName("pitches_thrown") val pitchesThrown: String?)
