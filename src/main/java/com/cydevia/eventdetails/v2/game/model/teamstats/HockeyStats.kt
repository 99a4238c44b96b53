/*
 * Holds one team's hockey statistics as parsed by Gson. Each statistic is a nullable String, so
 * missing keys stay null, and numbers, including percentages, need parsing before use. Snake_case
 * keys are mapped by @SerializedName.
 */
package com.cydevia.eventdetails.v2.game.model.teamstats

import com.cydevia.common.events.teamstats.ISportTeamStats
import com.google.gson.annotations.SerializedName

/**
 * Percent fields such as faceoffWinPercent and savePercentage are kept exactly as received, with
 * no scale applied. penalties has an annotation naming the same key as the property, so renaming
 * the property leaves its JSON key as "penalties".
 */
class HockeyStats (
    val blocks: String?,
    @SerializedName("faceoff_losses") val faceoffLosses: String?,
    @SerializedName("faceoff_win_percent") val faceoffWinPercent: String?,
    @SerializedName("faceoff_wins") val faceoffWins: String?,
    @SerializedName("game_misconducts") val gameMisconducts: String?,
    val giveaways: String?,
    val goals: String?,
    @SerializedName("goals_against") val goalsAgainst: String?,
    @SerializedName("goals_against_percentage") val goalsAgainstPercentage: String?,
    @SerializedName("goals_empty_net") val goalsEmptyNet: String?,
    @SerializedName("goals_in_power_play") val goalsInPowerPlay: String?,
    @SerializedName("goals_penalty_shot") val goalsPenaltyShot: String?,
    @SerializedName("goals_short_handed") val goalsShortHanded: String?,
    @SerializedName("hat_tricks") val hatTricks: String?,
    val hits: String?,
    @SerializedName("major_penalties") val majorPenalties: String?,
    @SerializedName("minor_penalties") val minorPenalties: String?,
    @SerializedName("missed_shots") val missedShots: String? ,
    @SerializedName("penalties") val penalties: String?,
    @SerializedName("penalty_minutes") val penaltyMinutes: String?,
    @SerializedName("plus_minus") val plusMinus: String?,
    @SerializedName("save_percentage") val savePercentage: String?,
    val saves: String?,
    @SerializedName("shot_percentage") val shotPercentage: String?,
    @SerializedName("shots_against") val shotsAgainst: String?,
    @SerializedName("shots_on_goal") val shotsOnGoal: String?,
    val takeaways: String?
) : ISportTeamStats
