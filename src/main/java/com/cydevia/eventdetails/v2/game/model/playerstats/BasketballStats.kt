/*
 * Holds one player's basketball box-score stats as nullable strings, so a reader must parse the
 * numbers itself and allow for null. Multi-word stats are mapped from snake_case JSON keys through
 * SerializedName, while one-word stats such as assists or points use their property names as keys
 * under Gson's default naming. The class implements ISportPlayerStats.
 */
package com.cydevia.eventdetails.v2.game.model.playerstats

import com.google.gson.annotations.SerializedName

class BasketballStats(
    val assists: String?,
    val blocks: String?,
    @SerializedName("defensive_rebounds") val defensiveRebounds: String?,
    val disqualified: String?,
    val ejected: String?,
    @SerializedName("fantasy_points") val fantasyPoints: String?,
    @SerializedName("field_goals_attempted") val fieldGoalsAttempted: String?,
    @SerializedName("field_goals_made") val fieldGoalsMade: String?,
    @SerializedName("flagrant_fouls") val flagrantFouls: String?,
    val fouls: String?,
    @SerializedName("free_throws_attempted") val freeThrowsAttempted: String?,
    @SerializedName("free_throws_made") val freeThrowsMade: String?,
    @SerializedName("minutes_played") val minutesPlayed: String?,
    @SerializedName("offensive_rebounds") val offensiveRebounds: String?,
    @SerializedName("plus_minus") val plusMinus: String?,
    val points: String?,
    val steals: String?,
    val technicals: String?,
    @SerializedName("three_point_field_goals_attempted") val threePointFieldGoalsAttempted: String?,
    @SerializedName("three_point_field_goals_made") val threePointFieldGoalsMade: String?,
    val turnovers: String?
) : ISportPlayerStats
