/*
 * Describes a shot: the shooter, the team id from JSON key teamid, the x/y position and a nullable
 * onGoal flag.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class SoccerShot(
    val playerLastName: String?,
    val playerFullName: String?,
    val playerId: Int?,
    val onGoal: Boolean?,
    @SerializedName("teamid") val teamId: Int?,
    val x: Int?,
    val y: Int?
) : ComponentDetail()
