/*
 * One league's block of home scores; its events are read from the "games" key.
 */
package com.cydevia.leaguesections.scores.server.models

import com.cydevia.data.Constants
import com.google.gson.annotations.SerializedName

class PrimpyHomeScoresLeague {

    @SerializedName("games")
    var events: ArrayList<PrimpyScoreboardEvent>? = null
        private set

    var league: String? = null
        private set

    fun getLeagueConstantInt(): Int {
        // A null or empty code returns SPORT_UNKNOWN without calling leagueFromCode.
        if (!league.isNullOrEmpty()) {
            return Constants.leagueFromCode(league)
        }

        return Constants.SPORT_UNKNOWN
    }
}
