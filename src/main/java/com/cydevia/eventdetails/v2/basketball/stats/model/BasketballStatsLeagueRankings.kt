/*
 * Flattens a stats team's league rankings into nullable rank fields. build creates an instance
 * only when both the own and opponent ranking assets exist; otherwise it returns null. Every rank
 * is read from the own team's assets except points against.
 */
package com.cydevia.eventdetails.v2.basketball.stats.model

import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsRankings
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsTeam

class BasketballStatsLeagueRankings(
    ownTeamAssets: PrimpyGameDetailsStatsRankings.RankingAsset,
    opponentTeamAssets: PrimpyGameDetailsStatsRankings.RankingAsset
) {

    val pointsForRank: Int? = ownTeamAssets.pointsAverageRank
    /**
     * Points against is the opponent's points average rank.
     */
    val pointsAgainstRank: Int? = opponentTeamAssets.pointsAverageRank
    val fieldGoalsRank: Int? = ownTeamAssets.fieldGoalPercentageRank
    val freeThrowsRank: Int? = ownTeamAssets.freeThrowPercentageRank
    val reboundsRank: Int? = ownTeamAssets.totalReboundsAverageRank
    val assistsRank: Int? = ownTeamAssets.assistsAverageRank
    val stealsRank: Int? = ownTeamAssets.stealsAverageRank
    val blocksRank: Int? = ownTeamAssets.blockedShotsAverageRank
    val turnoversRank: Int? = ownTeamAssets.turnoversAverageRank

    companion object {
        fun build(statsTeam: PrimpyGameDetailsStatsTeam?): BasketballStatsLeagueRankings? {
            var rankings: BasketballStatsLeagueRankings? = null
            // The nested lets mean that if the own assets are present but the opponent assets are
            // missing, rankings stays null.
            statsTeam?.leagueRankings?.assets?.own?.let { teamRankings ->
                statsTeam.leagueRankings?.assets?.opponent?.let { oppRankings ->
                    rankings = BasketballStatsLeagueRankings(
                        teamRankings,
                        oppRankings
                    )
                }
            }

            return rankings
        }
    }
}
