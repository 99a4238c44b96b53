/*
 * Summarizes an inning with hits, runs and errors plus home and away scores, all kept as nullable
 * strings.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class Inning(val hits: String?,
             val runs: String?,
             val errors: String?,
             @SerializedName("home_score") val homeScore: String?,
             @SerializedName("away_score") val awayScore: String?) : ComponentDetail()
