/*
 * Records the team that received a penalty and that team's strength, read from the receiving_team
 * fields.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class Penalty(@SerializedName("receiving_team") val teamId: String?,
              @SerializedName("receiving_team_strength") val strength: String?) : ComponentDetail()
