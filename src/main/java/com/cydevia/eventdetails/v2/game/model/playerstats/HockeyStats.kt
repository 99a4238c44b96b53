/*
 * Holds one hockey player's game statistics parsed by Gson from snake_case JSON keys, and
 * implements ISportPlayerStats so it can be passed around through that interface. Every value,
 * including percentages and ice times, stays as nullable text, so a caller must parse it before
 * doing arithmetic or formatting.
 */
package com.cydevia.eventdetails.v2.game.model.playerstats

import com.google.gson.annotations.SerializedName

class HockeyStats(val assists: String?, val blocks: String?, @SerializedName("faceoff_losses") val faceoffLosses: String?,
    @SerializedName("faceoff_win_percent") val faceoffWinPercent: String?, @SerializedName("faceoff_wins") val faceoffWins: String?,
    @SerializedName("game_misconducts") val gameMisconducts: String?, val giveaways: String?, val goals: String?,
    @SerializedName("goals_against") val goalsAgainst: String?, @SerializedName("goals_in_power_play") val goalsInPowerPlay: String?,
    val hits: String?, @SerializedName("major_penalties") val majorPenalties: String?,
    @SerializedName("minor_penalties") val minorPenalties: String?, @SerializedName("missed_shots") val missedShots: String?,
    val penalties: String?, @SerializedName("penalty_minutes") val penaltyMinutes: String?,
    @SerializedName("plus_minus") val plusMinus: String?, val points: String?,
    @SerializedName("save_percentage") val savePercentage: String?, val saves: String?,
    val shifts: String?, @SerializedName("shootout_shots") val shootoutShots: String?,
    @SerializedName("shots_against") val shotsAgainst: String?, @SerializedName("shots_on_goal") val shotsOnGoal: String?,
    val takeaways: String?, @SerializedName("time_on_ice") val timeOnIce: String?,
    @SerializedName("time_on_ice_even") val timeOnIceEven: String?, @SerializedName("time_on_ice_power_play") val timeOnIcePowerPlay: String?,
    @SerializedName("time_on_ice_short_handed") val timeOnIceShortHanded: String?) : ISportPlayerStats {
    // Position codes are compile-time constants on the companion, reachable without an instance as
    // HockeyStats.POSITION_G and the like.
    companion object {
        const val POSITION_G = "G";
        const val POSITION_D = "D";
        const val POSITION_LW = "LW";
        const val POSITION_RW = "RW";
        const val POSITION_C = "C";
    }
}
