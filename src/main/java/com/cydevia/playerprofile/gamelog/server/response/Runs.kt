/*
 * Wraps a single nullable count read from the game key.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class Runs(
    @SerializedName("game") val game: Int?
)
