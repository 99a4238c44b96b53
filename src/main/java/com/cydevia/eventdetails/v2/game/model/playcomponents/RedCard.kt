/*
 * Identifies a red-carded player by last and full name and a numeric id, with the team id read
 * from teamid.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class RedCard(val playerLastName: String?,
              val playerFullName: String?,
              val playerId: Int?,
              @SerializedName("teamid") val teamId: Int?) : ComponentDetail()
