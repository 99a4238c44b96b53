/*
 * Holds passing figures as nullable text; attempts, completions, interceptions and sacked use
 * their own names as JSON keys.
 */
package com.cydevia.eventdetails.v2.game.model.playerstats

import com.google.gson.annotations.SerializedName

class Passing(@SerializedName("passing_tds") val touchdowns: String?, @SerializedName("passing_yds") val yards: String?,
              val attempts: String?, val completions: String?, val interceptions: String?, val sacked: String?,
              @SerializedName("sacked_yds") val sackedYards: String?)
