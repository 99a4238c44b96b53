/*
 * Records which team won a faceoff and that team's strength, both as strings.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class Faceoff(
        @SerializedName("winning_team") val teamId: String?,
        @SerializedName("winning_team_strength") val strength: String?
) : ComponentDetail()
