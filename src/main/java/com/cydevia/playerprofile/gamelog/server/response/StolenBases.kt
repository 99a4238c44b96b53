/*
 * Wraps one nullable Int that Gson reads from the JSON key game.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class StolenBases(
        @SerializedName("game")
        val game: Int?
)
