/*
 * Holds per-event metadata that Gson fills from server JSON: golf TV and tourney data, series and
 * playoff records, game types, bowl and tournament details, and per-team rankings and seeds. The
 * getters for away and home ranks and seeds reach into the matching MetaTeamMeta and return null
 * when that block is absent. Game type checks compare strings without regard to case.
 */
package com.cydevia.leaguesections.scores.server.models

import com.cydevia.common.golf.meta.PrimpyTourneyEntry
import com.cydevia.common.golf.tv.PrimpyMetaTvGolf
import com.google.gson.annotations.SerializedName

class PrimpyScoresMeta {

    var gameTypeDescription: String? = null
        private set

    /**
     * The annotation maps the JSON key tv onto this golf TV field, which the event reads for
     * per-round and national stations.
     */
    @SerializedName("tv")
    var golfTv: PrimpyMetaTvGolf? = null
        private set

    /**
     * Consulted by the event's isGolfCup only when the league constant is 29.
     */
    var tourneyEntry: PrimpyTourneyEntry? = null
        private set

    var seriesRecord: String? = null
        private set

    var playoffRecord: String? = null
        private set

    var gameType: String? = null
        private set

    var gameTypeDetail: String? = null
        private set

    /**
     * Source of every getAwayTeam getter below. A missing block makes each of them return null.
     */
    var awayTeamMetaData: MetaTeamMeta? = null
        private set


    var homeTeamMetaData: MetaTeamMeta? = null  // same as away team
        private set

    // This is the name of the bowl
    var bowlName: String? = null
        private set

    var tournamentRound: Int? = null
        private set

    var tournamentId: Int? = null
        private set

    var tournamentName: String? = null
        private set

    // indicates if finals, semi, quarter, etc.
    var postSeasonGameType: String? = null
        private set

    var postSeasonGameNumber: String? = null
        private set

    var postSeasonGameIfNecessary: String? = null
        private set

    var postSeasonGameLeague: String? = null
        private set

    var postSeasonGameRoundName: String? = null
        private set

    /**
     * Gives Gson an explicit no-argument constructor to instantiate.
     */
    constructor()

    // Derived
    fun getAwayTeamRank(): Int? {
        return awayTeamMetaData?.ranking
    }

    fun getAwayTeamPlayoffSeed(): Int? {
        return awayTeamMetaData?.playoffSeed
    }

    fun getAwayTeamPlayoffRank(): Int? {
        return awayTeamMetaData?.playoffRanking
    }

    fun getAwayTeamRankingSeed(): Int? {
        return awayTeamMetaData?.rankingSeed
    }

    fun getAwayTeamConferenceSeed(): String? {
        return awayTeamMetaData?.conferenceSeed
    }

    fun getHomeTeamRank(): Int? {
        return homeTeamMetaData?.ranking
    }

    fun getHomeTeamPlayoffSeed(): Int? {
        return homeTeamMetaData?.playoffSeed
    }

    fun getHomeTeamPlayoffRank(): Int? {
        return homeTeamMetaData?.playoffRanking
    }

    fun getHomeTeamRankingSeed(): Int? {
        return homeTeamMetaData?.rankingSeed
    }

    fun getHomeTeamConferenceSeed(): String? {
        return homeTeamMetaData?.conferenceSeed
    }

    /**
     * Matches "all-star" in any case, and a null gameType gives false.
     */
    val isAllStar: Boolean
        get() = GAME_TYPE_ALLSTAR.equals(gameType, ignoreCase = true)

    /**
     * Scoring system name; GOLF_CUP_SCORING_SYSTEM_NAME holds the value "cup" for comparing
     * against system.
     */
    class PrimpyScoringSystem {
        var system: String? = null
            private set

        companion object {
            const val GOLF_CUP_SCORING_SYSTEM_NAME = "cup"
        }
    }

    /**
     * One team's ranking, seed and record data, shared in shape by the away and home blocks.
     */
    class MetaTeamMeta {
        var regionName: String? = null
            private set
        var ranking: Int? = null
            private set
        var rankingSeed: Int? = null
            private set
        var conferenceSeed: String? = null
            private set
        var seriesRecord: String? = null
            private set
        var playoffSeed: Int? = null
            private set
        var playoffRanking: Int? = null
            private set
    }

    companion object {

        const val GAME_TYPE_DESCRIPTION_FINAL = "Final"
        const val GAME_TYPE_REGULAR_SEASON = "Regular Season"

        private val GAME_TYPE_ALLSTAR = "all-star"
    }
}
