/*
 * Home scores payload split into the favorites section and a list of leagues.
 */
package com.cydevia.leaguesections.scores.server.models

class PrimpyHomeScoresData {

    var favorites: PrimpyScoresFavorites? = null
        private set

    var leagues: ArrayList<PrimpyHomeScoresLeague>? = null
        private set
}
