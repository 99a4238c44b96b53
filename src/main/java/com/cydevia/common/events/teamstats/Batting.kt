/*
 * Holds one team's baseball batting totals as Gson reads them from JSON, with @SerializedName
 * mapping the feed's snake_case keys, and its upper-case "RBI" key, onto camelCase properties.
 */
package com.cydevia.common.events.teamstats

import com.google.gson.annotations.SerializedName

/**
 * Every count stays a nullable String, so callers must parse numbers themselves and must handle
 * null when a key is absent from the JSON. Because this is a data class, two instances are equal
 * only when all eighteen fields match.
 */
data class Batting(val triples: String?,
                   @SerializedName("hit_by_pitch") val hitByPitch: String?,
                   @SerializedName("caught_stealing") val caughtStealing: String?,
                   @SerializedName("left_on_base") val leftOnBase: String?,
                   @SerializedName("team_lob") val teamLob: String?,
                   @SerializedName("base_on_balls") val baseOnBalls: String?,
                   @SerializedName("sacrifice_hits") val sacrificeHits: String?,
                   val hits: String?,
                   @SerializedName("stolen_bases") val stolenBases: String?,
                   val singles: String?,
                   val homeruns: String?,
                   val doubles: String?,
                   @SerializedName("RBI") val rbi: String?,
                   val strikeouts: String?,
                   @SerializedName("sacrifice_flies") val sacrificeFlies: String?,
                   @SerializedName("total_bases") val totalBases: String?,
                   @SerializedName("at_bats") val atBats: String?,
                   val runs: String?)
