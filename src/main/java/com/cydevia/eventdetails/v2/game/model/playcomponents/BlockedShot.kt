/*
 * Describes a blocked shot from the shooter's side: shooting team and player, shot coordinates,
 * and the strength of the blocking team rather than the shooting team.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class BlockedShot(@SerializedName("shooting_team") val teamId: String?,
                  @SerializedName("blocking_team_strength") val strength: String?,
                  @SerializedName("shooting_player_name") val shootingPlayerName: String?,
                  @SerializedName("shooting_player") val shootingPlayerId: String?,
                  @SerializedName("x") val positionX: String?,
                  @SerializedName("y") val positionY: String?) : ComponentDetail()
