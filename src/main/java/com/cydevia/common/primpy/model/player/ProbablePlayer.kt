/*
 * Pairs a status and player id with a player read from the JSON key player.
 */
package com.cydevia.common.primpy.model.player

import com.google.gson.annotations.SerializedName

class ProbablePlayer(val status: String?,
        val playerId: Int?,
        @SerializedName("player")
        val featuredPlayer: Player?) {
}
