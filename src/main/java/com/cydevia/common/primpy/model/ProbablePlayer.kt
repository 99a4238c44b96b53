/*
 * Probable player entry; Gson maps the JSON "player" object onto featuredPlayer.
 */
package com.cydevia.common.primpy.model

import com.google.gson.annotations.SerializedName

class ProbablePlayer(
    val status: String?,
    val playerId: Int?,
    @SerializedName("player")
    val featuredPlayer: Player?
)
