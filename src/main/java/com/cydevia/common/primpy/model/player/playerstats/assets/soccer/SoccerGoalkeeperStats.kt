/*
 * Holds a soccer goalkeeper's counts as read with Gson and exposed through IGoalieStats.
 * SerializedName maps JSON keys such as minutesPlayed, ties and the three penaltyKicksFaced keys
 * onto differently named properties. Every field is nullable, so a stat the data lacks can stay
 * null rather than zero.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.soccer

import com.cydevia.common.primpy.model.player.playerstats.assets.IGoalieStats
import com.google.gson.annotations.SerializedName

class SoccerGoalkeeperStats(
    val gamesPlayed: Int?,
    val gamesStarted: Int?,
    @SerializedName("minutesPlayed")
    val minutes: Int?,
    val wins: Int?,
    val losses: Int?,
    @SerializedName("ties")
    val draws: Int?,
    val shutouts: Int?,
    val saves: Int?,
    val shotsFaced: Int?,
    val shotsOnGoalFaced: Int?,
    val goalsAllowed: Int?,
    val catches: Int?,
    @SerializedName("penaltyKicksFacedGoals")
    val penaltyKicksFacedGoals: Int?,
    @SerializedName("penaltyKicksFacedSaves")
    val penaltyKicksSaved: Int?,
    @SerializedName("penaltyKicksFacedShots")
    val penaltyKicksFaced: Int?,
    val foulsCommitted: Int?,
    val foulsSuffered: Int?,
    val yellowCards: Int?,
    val redCards: Int?
) : IGoalieStats
