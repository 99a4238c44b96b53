package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsRankings
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsTeam

/**
 * Model container of a team's league ranking data, for its own side and its opponents' side.
 */
class FootballStatsLeagueRankings private constructor(
        ownTeamAssets: PrimpyGameDetailsStatsRankings.RankingAsset,
        opponentTeamAssets: PrimpyGameDetailsStatsRankings.RankingAsset
) {
    /**
     * Ranks from the own-side asset describe this team. Any single rank may still be null when the
     * asset lacks it.
     */
    val totalYards: Int? = ownTeamAssets.yardsPerGameRank
    val passingYards: Int? = ownTeamAssets.passingYardsPerGameRank
    val rushingYards: Int? = ownTeamAssets.rushingYardsPerGameRank
    val points: Int? = ownTeamAssets.pointsPerGameRank

    /**
     * The ...Allowed ranks come from the opponent-side asset.
     */
    val totalYardsAllowed: Int? = opponentTeamAssets.yardsPerGameRank
    val passingYardsAllowed: Int? = opponentTeamAssets.passingYardsPerGameRank
    val rushingYardsAllowed: Int? = opponentTeamAssets.rushingYardsPerGameRank
    val pointsAllowed: Int? = opponentTeamAssets.pointsPerGameRank

    companion object {

        /**
         * Uses [PrimpyGameDetailsStatsTeam] to create [FootballStatsLeagueRankings]
         * Will return `null` if either the own or the opponent rankings are missing.
         * @param statsTeam Primpy response model of the team stats
         */
        fun build(statsTeam: PrimpyGameDetailsStatsTeam?): FootballStatsLeagueRankings? {
            // A null statsTeam, or any missing link in this chain, gives null.
            val ownRankings = statsTeam
                    ?.leagueRankings
                    ?.assets
                    ?.own

            if (ownRankings != null) {
                val opponentRankings = statsTeam
                        ?.leagueRankings
                        ?.assets
                        ?.opponent

                // Both sides must be present. A missing own or opponent asset yields null rather
                // than a half-filled model.
                if (opponentRankings != null) {
                    return FootballStatsLeagueRankings(ownRankings, opponentRankings)
                }
            }

            return null
        }
    }

}
