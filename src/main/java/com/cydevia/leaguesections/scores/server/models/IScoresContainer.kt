/*
 * Lookup contract shared by home and league scores; the golf and favorite lookups default to null
 * and false.
 */
package com.cydevia.leaguesections.scores.server.models

interface IScoresContainer {
    fun getGameByAbbr(primpyLeague: String?, gameAbbr: String?): List<PrimpyScoreboardEvent>
    fun getGolfEventById(eventId: String?): PrimpyScoreboardEvent? {
        return null
    }

    fun isFavoriteItem(event: PrimpyScoreboardEvent?): Boolean {
        return false
    }
}
