/*
 * Holds one goalkeeper's stats as nullable counts that Gson fills from JSON. Where @SerializedName
 * is present, it maps a JSON key such as "minutesPlayed", "ties" or "penaltyKicksFacedSaves" onto
 * a differently named property. A key missing from the JSON leaves its property null rather than
 * zero.
 */
package com.cydevia.common.primpy.model.playerstats.assets.soccer

import com.cydevia.common.primpy.model.player.playerstats.assets.IGoalieStats
import com.google.gson.annotations.SerializedName

/**
 * The three penaltyKicksFaced* keys map to penalty goals conceded, saved and faced. Callers must
 * treat null in any field as absent data.
 */
class SoccerGoalkeeperStats(
    val gamesPlayed: Int?,
    val gamesStarted: Int?,
    @SerializedName("minutesPlayed") val minutes: Int?,
    val wins: Int?,
    val losses: Int?,
    @SerializedName("ties") val draws: Int?,
    val shutouts: Int?,
    val saves: Int?,
    val shotsFaced: Int?,
    val shotsOnGoalFaced: Int?,
    val goalsAllowed: Int?,
    val catches: Int?,
    @SerializedName("penaltyKicksFacedGoals") val penaltyKicksFacedGoals: Int?,
    @SerializedName("penaltyKicksFacedSaves") val penaltyKicksSaved: Int?,
    @SerializedName("penaltyKicksFacedShots") val penaltyKicksFaced: Int?,
    val foulsCommitted: Int?,
    val foulsSuffered: Int?,
    val yellowCards: Int?,
    val redCards: Int?
) : IGoalieStats
