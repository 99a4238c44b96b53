/*
 * Gson fills this nullable Int from the JSON key game, leaving null when it is absent.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class Strikeouts(
        @SerializedName("game")
        val game: Int?
)
