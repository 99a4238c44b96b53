/*
 * Assembles one player's football stats model from a PlayerStatsModel by passing each section of
 * statsModel.assets to that section's builder, so a null assets object passes null to every
 * builder. The footballDefense asset feeds both the defense and the interception sections, and the
 * kicking builder is chosen by leagueId. Once built, hasStatsAvailableForDisplay checks the
 * resulting sections to decide whether there is anything to show.
 */
package com.cydevia.playerprofile.stats.model.football

import com.cydevia.common.primpy.model.player.playerstats.PlayerStatsModel

class FootballPlayerStats(
        val footballPassingStats: FootballPassingStats?,
        val footballRushingStats: FootballRushingStats?,
        val footballReceivingStats: FootballReceivingStats?,
        val footballDefenseStats: FootballDefenseStats?,
        val footballInterceptionStats: FootballInterceptionStats?,
        val footballKickingStats: FootballKickingStats?,
        val footballPuntingStats: FootballPuntingStats?,
        val footballKickReturnStats: FootballKickReturnStats?,
        val footballPuntReturnStats: FootballPuntReturnStats?
) {
    companion object {
                /**
                 * A section comes back as whatever its builder returns for a missing asset; for
                 * punt return, punting, receiving and rushing that is null.
                 */
                fun build(statsModel: PlayerStatsModel,
                          leagueId: Int): FootballPlayerStats =
            FootballPlayerStats(footballPassingStats = FootballPassingStats.build(statsModel.assets?.footballPassing),
                                footballRushingStats = FootballRushingStats.build(statsModel.assets?.footballRushing),
                                footballReceivingStats = FootballReceivingStats.build(statsModel.assets?.footballReceiving),
                                footballDefenseStats = FootballDefenseStats.buildFootballDefenseStats(statsModel.assets?.footballDefense),
                                footballInterceptionStats = FootballInterceptionStats.build(statsModel.assets?.footballDefense),
                                footballKickingStats = buildKickingStats(statsModel, leagueId),
                                footballPuntingStats = FootballPuntingStats.build(statsModel.assets?.footballPunting),
                                footballKickReturnStats = FootballKickReturnStats.build(statsModel.assets?.footballKickoffReturning),
                                footballPuntReturnStats = FootballPuntReturnStats.build(statsModel.assets?.footballPuntReturning)
            )

        // League id 0 uses the pro kicking layout; every other league uses the college one.
        private fun buildKickingStats (statsModel: PlayerStatsModel, leagueId: Int): FootballKickingStats? {
            // Only an exact match on 0 takes the pro branch, so any other id, negative ones
            // included, gets the college layout.
            return if (leagueId == 0) {
                FootballKickingStats.buildProKickingStats(statsModel.assets?.footballKicking)
            } else {
                FootballKickingStats.buildCollegeKickingStats(statsModel.assets?.footballKicking)
            }
        }
    }

    /**
     * True when at least one section exists, except that the defense section counts only if its
     * tacklesStatAvailable flag is true. The safe call plus == true treats a null defense section
     * as false, so a defense section without tackles data alone gives false.
     */
    fun hasStatsAvailableForDisplay(): Boolean {
        return footballRushingStats != null ||
                footballPassingStats != null ||
                footballDefenseStats?.tacklesStatAvailable == true ||
                footballInterceptionStats != null ||
                footballKickReturnStats != null ||
                footballKickingStats != null ||
                footballPuntReturnStats != null ||
                footballReceivingStats != null ||
                footballPuntingStats != null
    }

}
