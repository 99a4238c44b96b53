/*
 * Gson target for the JSON "games" array of scoreboard events; it stays null when the key is
 * absent.
 */
package com.cydevia.leaguesections.scores.server.models

import com.google.gson.annotations.SerializedName

internal class PrimyScores {
    @SerializedName("games")
    var games: List<PrimpyScoreboardEvent>? = null
        private set
}
