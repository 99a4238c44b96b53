/*
 * Holds league rankings for a team beside its opponent's, so the two can be compared. Ranks for
 * baseball, football, basketball and hockey share one class, and every field is nullable, so any
 * rank may be missing.
 */
package com.cydevia.eventdetails.v2.game.model.stats

/**
 * League rankings for a team and its opponent. All ranking fields are nullable.
 */
class PrimpyGameDetailsStatsRankings(
    val assets: RankingsAssets
) {
    /**
     * Both sides are non-null, so callers need null checks only on the individual ranks, not on
     * own or opponent.
     */
    class RankingsAssets(
        val own: RankingAsset,
        val opponent: RankingAsset
    )

    /**
     * One team's rank for each statistic; a null field means no rank was given.
     */
    class RankingAsset(
        // Baseball rankings
        val strikeOutsThrownRank: Int?,
        val earnedRunAverageRank: Int?,
        val opponentBattingAverageRank: Int?,
        val whipRank: Int?,
        val runsAllowedRank: Int?,
        val homeRunsAllowedRank: Int?,
        val battingAverageRank: Int?,
        val walksRank: Int?,
        val homeRunsRank: Int?,
        val runsScoredRank: Int?,
        val hitsRank: Int?,
        val onBasePercentageRank: Int?,
        val sluggingPercentageRank: Int?,
        // Football rankings
        val yardsPerGameRank: Int?,
        val passingYardsPerGameRank: Int?,
        val rushingYardsPerGameRank: Int?,
        // Basketball rankings
        val pointsPerGameRank: Int?,
        val pointsAverageRank: Int?,
        val fieldGoalPercentageRank: Int?,
        val freeThrowPercentageRank: Int?,
        val totalReboundsAverageRank: Int?,
        val assistsAverageRank: Int?,
        val stealsAverageRank: Int?,
        val blockedShotsAverageRank: Int?,
        val turnoversAverageRank: Int?,
        // Hockey rankings
        val shutoutsRank: Int?,
        val powerPlayPercentageRank: Int?,
        val goalsPerGameRank: Int?,
    )
}
