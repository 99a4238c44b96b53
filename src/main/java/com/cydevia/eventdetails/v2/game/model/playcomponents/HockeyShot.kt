/*
 * Describes a hockey shot by shooting team, that team's strength, shooter name and id, and x and y
 * coordinates, all as nullable strings mapped by Gson names.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class HockeyShot(@SerializedName("shooting_team") val teamId: String?,
                 @SerializedName("shooting_team_strength") val strength: String?,
                 @SerializedName("shooting_player_name") val shootingPlayerName: String?,
                 @SerializedName("shooting_player") val shootingPlayerId: String?,
                 @SerializedName("x") val positionX: String?,
                 @SerializedName("y") val positionY: String?) : ComponentDetail()
