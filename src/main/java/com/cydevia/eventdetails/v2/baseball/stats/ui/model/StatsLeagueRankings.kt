package com.cydevia.eventdetails.v2.baseball.stats.ui.model

import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsRankings
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsTeam

/**
 * Model object to contain league ranking stats for UI display
 */
class StatsLeagueRankings private constructor(teamAssets: PrimpyGameDetailsStatsRankings.RankingAsset) {
    /**
     * Team's batting average rank
     */
    val battingAverage = teamAssets.battingAverageRank

    /**
     * Team's runs rank
     */
    val runs = teamAssets.runsScoredRank

    /**
     * Team's hits rank
     */
    val hits = teamAssets.hitsRank

    /**
     * Team's on-base percentage rank
     */
    val onBasePercent = teamAssets.onBasePercentageRank

    /**
     * Team's slugging percentage rank
     */
    val sluggingPercent = teamAssets.sluggingPercentageRank

    /**
     * Team's home runs rank
     */
    val homeRuns = teamAssets.homeRunsRank

    /**
     * Team's ERA rank
     */
    val era = teamAssets.earnedRunAverageRank

    /**
     * Team's WHIP rank
     */
    val whip = teamAssets.whipRank

    /**
     * Team's walks rank
     */
    val walks = teamAssets.walksRank

    /**
     * Team's strike-outs rank
     */
    val strikeOuts = teamAssets.strikeOutsThrownRank

    /**
     * Team's opponent batting average rank
     */
    val opponentBattingAverage = teamAssets.opponentBattingAverageRank

    /**
     * Team's runs allowed rank
     */
    val runsAllowed = teamAssets.runsAllowedRank

    /**
     * Team's home runs allowed rank
     */
    val homeRunsAllowed = teamAssets.homeRunsAllowedRank

    /**
     * The constructor is private, so build is the only way to get an instance, and any instance
     * wraps a non-null ranking asset. Every rank is read from that asset once, at construction.
     */
    companion object {
        /**
         * Gets league stat ranks data from game team object
         * @param statsTeam game stats team object
         * @return league stat ranks object
         */
        fun build(statsTeam: PrimpyGameDetailsStatsTeam?): StatsLeagueRankings? {
            // Null is returned unless team, leagueRankings, assets and own are all non-null, so
            // callers must handle a missing rankings block. Only the own asset is read.
            statsTeam?.leagueRankings?.let { leagueRanks ->
                leagueRanks.assets?.let { rankings ->
                    rankings.own?.let { ranks ->
                        return StatsLeagueRankings(ranks)
                    }
                }
            }
            return null
        }
    }
}
