/*
 * Holds a single nullable Int that Gson maps from the JSON key game.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class Walks(
        @SerializedName("game")
        val game: Int?
)
