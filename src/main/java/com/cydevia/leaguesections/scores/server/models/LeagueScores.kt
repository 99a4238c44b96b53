/*
 * Holds one league's scoreboard events from the "data" key plus its metadata, which this class's
 * own code never assigns.
 */
package com.cydevia.leaguesections.scores.server.models

import com.google.gson.annotations.SerializedName

class LeagueScores: IScoresContainer {

    @SerializedName("data")
    private var gamesList: ArrayList<PrimpyScoreboardEvent>? = null

    private var meta: LeagueScoresMeta? = null

    /**
     * Returns the backing list itself, or null when no data was parsed.
     */
    fun getScores(): MutableList<PrimpyScoreboardEvent>? {
        return gamesList
    }

    override fun getGameByAbbr(primpyLeague: String?, gameAbbr: String?): MutableList<PrimpyScoreboardEvent> {
        val games = mutableListOf<PrimpyScoreboardEvent>()
        gamesList?.find { gameAbbr == it.gameAbbr }?.let {
            games.add(it)
        }

        return games
    }

    /**
     * Falls back to a new empty list when the metadata or its bye list is absent.
     */
    fun getByeTeamCbsIds(): MutableList<Int> {
        meta?.byeCbsTeamIds?.let { byeTeamIds ->
            return byeTeamIds
        }

        return mutableListOf<Int>()
    }
}
