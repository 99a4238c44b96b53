/*
 * Gson model holding two lists of scoreboard events, read from the JSON keys events and games.
 */
package com.cydevia.leaguesections.scores.server.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class PrimpyScoresFavorites {

    var events: ArrayList<PrimpyScoreboardEvent>? = null
        private set

    @SerializedName("games")
    var games: ArrayList<PrimpyScoreboardEvent>? = null
        private set

}
