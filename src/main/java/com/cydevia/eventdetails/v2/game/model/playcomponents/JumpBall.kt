/*
 * Holds the id of the team that received the jump ball.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class JumpBall(@SerializedName("receiving_team") val receivingTeamId: String?) : ComponentDetail()
