/*
 * Describes a goal: the scorer's names and id, the team id read from JSON key teamid, and the x/y
 * position.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class SoccerGoal(
    val playerLastName: String?,
    val playerFullName: String?,
    @SerializedName("teamid") val teamId: Int?,
    val playerId: Int?,
    val x: Int?,
    val y: Int?
) : ComponentDetail()
