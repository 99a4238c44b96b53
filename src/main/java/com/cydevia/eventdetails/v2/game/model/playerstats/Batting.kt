/*
 * Holds one player's batting line as nullable strings, with rate stats such as battingAverage and
 * onbasePlusSlugging kept as text. As a data class, it gets value-based equals, hashCode, copy and
 * componentN built from all thirteen fields.
 */
package com.cydevia.eventdetails.v2.game.model.playerstats

import com.google.gson.annotations.SerializedName

data class Batting(
    @SerializedName("onbase_plus_slugging") val onbasePlusSlugging: String?,
    @SerializedName("slugging_percentage") val sluggingPercentage: String?,
    @SerializedName("left_on_base") val leftOnBase: String?,
    @SerializedName("base_on_balls") val baseOnBalls: String?,
    val hits: String?,
    @SerializedName("onbase_percentage") val onbasePercentage: String?,
    @SerializedName("stolen_bases") val stolenBases: String?,
    val homeruns: String?,
    @SerializedName("batting_average") val battingAverage: String?,
    @SerializedName("RBI") val rbi: String?,
    val strikeouts: String?,
    @SerializedName("at_bats") val atBats: String?,
    val runs: String?
)
