/*
 * Holds one outfield player's stats as nullable counts that Gson fills from JSON. @SerializedName
 * maps keys such as "offsides", "penaltyKicksShots" and "blocksTouches" onto shorter property
 * names, and any absent key stays null.
 */
package com.cydevia.common.primpy.model.playerstats.assets.soccer

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a derived ratio such as shotsOnGoal over shots needs null and zero
 * checks first.
 */
class SoccerPlayerStats(
        val gamesPlayed: Int?,
        val gamesStarted: Int?,
        val minutes: Int?,
        val goals: Int?,
        val assists: Int?,
        val shots: Int?,
        val shotsOnGoal: Int?,
        @SerializedName("offsides") val offside: Int?,
        val gameWinningGoals: Int?,
        val ownGoals: Int?,
        val cornerKicks: Int?,
        @SerializedName("penaltyKicksShots") val penaltyKicksTaken: Int?,
        @SerializedName("penaltyKicksGoals") val penaltyKicksScored: Int?,

        @SerializedName("interceptionsTouches") val interceptions: Int?,

        @SerializedName("blocksTouches") val blocks: Int?,
        val tackles: Int?,
        val foulsCommitted: Int?,
        val foulsSuffered: Int?,
        val yellowCards: Int?,
        val redCards: Int?
)
