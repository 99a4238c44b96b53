/*
 * Holds a player's batting, throwing and shot handedness, with shotHand read from the JSON key
 * handedness.
 */
package com.cydevia.teampage.roster.server.model

import com.google.gson.annotations.SerializedName

data class RosterPlayerMeta(
    val battingHand: String?,
    val throwingHand: String?,

    @SerializedName("handedness")
    val shotHand: String?
) {
    companion object {
        const val SHOT_HAND_RIGHT = "right"
        const val SHOT_HAND_LEFT = "left"
    }
}
