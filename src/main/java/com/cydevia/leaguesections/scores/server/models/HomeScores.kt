/*
 * Wraps the home scores payload, which Gson fills from the "data" key, and answers lookups across
 * its favorites section and its per-league event lists. Each lookup reads favorites first and then
 * the leagues, and nothing here changes the data after parsing.
 */
package com.cydevia.leaguesections.scores.server.models

import com.google.gson.annotations.SerializedName

class HomeScores : IScoresContainer {

    @SerializedName("data")
    var homeScoresList: PrimpyHomeScoresData? = null
        private set

    /**
     * Takes the first favorite game with this abbreviation, then the first match in each kept
     * league, so one abbreviation can yield several entries, including the same game found in both
     * favorites and a league.
     */
    override fun getGameByAbbr(primpyLeague: String?, gameAbbr: String?): MutableList<PrimpyScoreboardEvent> {
        val games = mutableListOf<PrimpyScoreboardEvent>()
        homeScoresList?.let { homeScores ->
            homeScores.favorites?.let { favorites ->
                favorites.games?.find { gameAbbr == it.gameAbbr }?.let { gameAbbrEvent ->
                    games.add(gameAbbrEvent)
                }
            }

            homeScores.leagues?.let { leagues ->
                // only apply to the selected league, if one is passed in
                leagues
                    .filter { league ->
                        primpyLeague ?: league.league == league.league
                    }.forEach { league ->
                        league.events?.find { gameAbbr == it.gameAbbr }?.let { gameAbbrEvent ->
                            games.add(gameAbbrEvent)
                        }
                    }
            }
        }

        return games
    }

    override fun isFavoriteItem(event: PrimpyScoreboardEvent?): Boolean {
        if (homeScoresList?.favorites?.games?.contains(event) == true) {
            return true
        }

        return false
    }

    override fun getGolfEventById(eventId: String?): PrimpyScoreboardEvent? {
        var result: PrimpyScoreboardEvent? = null
        homeScoresList?.apply {
            result = favorites?.events?.find { eventId == it.eventId.toString() }

            if (result == null) {
                result = leagues?.find { it.league.equals("pga", ignoreCase = true)}?.events?.find {
                    eventId == it.eventId?.toString()
                }
            }
        }

        return result
    }
}
