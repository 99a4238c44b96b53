/*
 * Describes a substitution: the entering and the leaving player, each with last name, full name
 * and id, plus a team id from key teamid.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class SoccerSubstitution(
    val playerInLastName: String?,
    val playerInFullName: String?,
    val playerInId: Int?,
    val playerOutLastName: String?,
    val playerOutFullName: String?,
    val playerOutId: Int?,
    @SerializedName("teamid") val teamId: Int?
) : ComponentDetail()
