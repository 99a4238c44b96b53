/*
 * Holds a goal: scoring team and its strength, away and home scores, scorer name and id kept under
 * shooting names, and x and y position, all as nullable strings.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class Goal(@SerializedName("scoring_team") val teamId: String?,
           @SerializedName("scoring_team_strength") val strength: String?,
           @SerializedName("away_score") val awayScore: String?,
           @SerializedName("home_score") val homeScore: String?,
           @SerializedName("scoring_player_name") val shootingPlayerName: String?,
           @SerializedName("scoring_player") val shootingPlayerId: String?,
           @SerializedName("x") val positionX: String?,
           @SerializedName("y") val positionY: String?) : ComponentDetail()
