/*
 * Wraps a game's status, read from the JSON key game_status.
 */
package com.cydevia.brackets.server.model

import com.google.gson.annotations.SerializedName

class PrimpyBracketsScoreboard(
        @SerializedName("game_status")
        val status: PrimpyBracketsGameStatus?
)
