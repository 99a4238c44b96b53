/*
 * Names the team that called a timeout, from JSON key calling_team.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class Timeout(@field:SerializedName("calling_team") val callingTeamId: String?) : ComponentDetail()
