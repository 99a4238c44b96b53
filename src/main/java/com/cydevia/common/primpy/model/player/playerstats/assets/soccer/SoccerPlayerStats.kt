/*
 * Holds a soccer field player's counts as read with Gson. SerializedName maps JSON keys such as
 * offsides, penaltyKicksShots, interceptionsTouches and blocksTouches onto shorter property names.
 * Every field is nullable, so a stat the data lacks can stay null rather than zero.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.soccer

import com.google.gson.annotations.SerializedName

class SoccerPlayerStats(
    val gamesPlayed: Int?,
    val gamesStarted: Int?,
    val minutes: Int?,
    val goals: Int?,
    val assists: Int?,
    val shots: Int?,
    val shotsOnGoal: Int?,
    @SerializedName("offsides")
    val offside: Int?,
    val gameWinningGoals: Int?,
    val ownGoals: Int?,
    val cornerKicks: Int?,
    @SerializedName("penaltyKicksShots")
    val penaltyKicksTaken: Int?,
    @SerializedName("penaltyKicksGoals")
    val penaltyKicksScored: Int?,
    @SerializedName("interceptionsTouches")
    val interceptions: Int?,
    @SerializedName("blocksTouches")
    val blocks: Int?,
    val tackles: Int?,
    val foulsCommitted: Int?,
    val foulsSuffered: Int?,
    val yellowCards: Int?,
    val redCards: Int?
)
