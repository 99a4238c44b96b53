/*
 * Turns a team's nested ranking data into four league ranks. build returns null unless both the
 * own and opponent ranking assets exist; otherwise the constructor copies the ranks once.
 */
package com.cydevia.eventdetails.v2.hockey.stats.model

import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsRankings
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsTeam

class HockeyStatsLeagueRankings (ownTeamAssets: PrimpyGameDetailsStatsRankings.RankingAsset,
                                 opponentTeamAssets: PrimpyGameDetailsStatsRankings.RankingAsset) {
    val goalsRank = ownTeamAssets.goalsPerGameRank
    /**
     * Goals allowed reads the opponent asset's goals-per-game rank rather than a field of the own
     * asset.
     */
    val goalsAllowedRank = opponentTeamAssets.goalsPerGameRank
    val powerPlayPercentageRank = ownTeamAssets.powerPlayPercentageRank
    val shutoutsRank = ownTeamAssets.shutoutsRank

    companion object {
        fun build(statsTeam: PrimpyGameDetailsStatsTeam?) : HockeyStatsLeagueRankings? =
                statsTeam?.let { team ->
                    val ownStats = team.leagueRankings?.assets?.own
                    val opponentStats = team.leagueRankings?.assets?.opponent

                    // A null team, rankings, assets or either side yields null instead of a partly
                    // filled object.
                    if (ownStats != null && opponentStats != null) {
                        HockeyStatsLeagueRankings(ownStats, opponentStats)
                    } else {
                        null
                    }
                }

    }
}
