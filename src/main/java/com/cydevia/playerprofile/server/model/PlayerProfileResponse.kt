/*
 * Holds the player model that a server response carries under its data key.
 */
package com.cydevia.playerprofile.server.model

import com.cydevia.common.primpy.model.player.PlayerModel
import com.google.gson.annotations.SerializedName

data class PlayerProfileResponse(
    @SerializedName("data") val player: PlayerModel,
)
