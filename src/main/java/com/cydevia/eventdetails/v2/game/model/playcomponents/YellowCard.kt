/*
 * Identifies a carded player by names and id, with the team id from JSON key teamid.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class YellowCard(
    val playerLastName: String?,
    val playerFullName: String?,
    val playerId: Int?,
    @SerializedName("teamid") val teamId: Int?
) : ComponentDetail()
