/*
 * Records the team credited with a hit and that team's strength, as strings.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class Hit(@SerializedName("hitting_team") val teamId: String?,
                @SerializedName("hitting_team_strength") val strength: String?) : ComponentDetail()
