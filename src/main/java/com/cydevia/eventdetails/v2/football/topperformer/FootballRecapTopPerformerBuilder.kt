/*
 * Turns a game's player stats into football recap rows for top performers. It casts the stats to
 * the football model, and returns an empty list if the cast fails, if both team ids are null, or
 * if the stats report empty. Otherwise it adds a header, then up to three paired rows in a fixed
 * order: passing, rushing, receiving. For each category, both teams' lists are ranked the same
 * way, and each team's first entry, or null, goes to TopPerformersUtil with that team's color.
 */
package com.cydevia.eventdetails.v2.football.topperformer

import android.content.Context
import com.cydevia.eventdetails.v2.football.ui.model.FootballTopPerformerStats
import com.cydevia.eventdetails.v2.football.ui.model.FootballTopPerformerStatsModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.game.stats.ui.model.TopPerformerPlayerStatsModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformerPairModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderModel
import com.cysario.sclib.R

object FootballRecapTopPerformerBuilder {
    @Suppress("LongParameterList")
    fun buildTopPerformers(
        playerStats: TopPerformerPlayerStatsModel?,
        awayTeamId: Int?,
        awayTeamColor: Int,
        homeTeamId: Int?,
        homeTeamColor: Int,
        leagueInt: Int,
        context: Context,
    ): List<IRecapItem> {
        val items = mutableListOf<IRecapItem>()
        // Any other TopPerformerPlayerStatsModel subtype becomes null here, so it yields an empty
        // list rather than an error.
        val nonNullStats = playerStats as? FootballTopPerformerStatsModel

        // One known team id is enough to continue; the ids are not used again after this check.
        if ((awayTeamId == null && homeTeamId == null) ||
            nonNullStats == null || nonNullStats.isStatsEmpty()
        ) {
            return items
        }

        items.add(SectionHeaderModel(R.string.top_performers))

        // 1. Passing
        val awayPassing = nonNullStats.awayTeamPassingStats.sortedWith(
            compareByDescending<FootballTopPerformerStats> { calculateTdsPlusYards(it) }
                .thenByDescending { it.attempts.toIntOrNull() }
                .thenBy { it.lastName },
        )
        // Ranking is by calculateTdsPlusYards descending, then by numeric attempts descending,
        // then by last name ascending. Attempts that fail toIntOrNull become null, and the
        // descending comparison places them after numeric values. Example: 2 TDs and 180 yards
        // scores 230, which outranks 0 TDs and 220 yards at 220.
        val homePassing = nonNullStats.homeTeamPassingStats.sortedWith(
            compareByDescending<FootballTopPerformerStats> { calculateTdsPlusYards(it) }
                .thenByDescending { it.attempts.toIntOrNull() }
                .thenBy { it.lastName },
        )
        // A row is added when at least one side has a player, so the other side may receive null
        // from firstOrNull and show that team as empty.
        if (awayPassing.isNotEmpty() || homePassing.isNotEmpty()) {
            items.add(
                GameTopPerformerPairModel(
                    R.string.player_stats_football_header_passing, leagueInt,
                    TopPerformersUtil.buildPassingTopPerformer(
                        awayPassing.firstOrNull(), awayTeamColor, leagueInt, true, context,
                    ),
                    TopPerformersUtil.buildPassingTopPerformer(
                        homePassing.firstOrNull(), homeTeamColor, leagueInt, true, context,
                    ),
                ),
            )
        }

        // 2. Rushing
        val awayRushing = nonNullStats.awayTeamRushingStats.sortedWith(
            compareByDescending<FootballTopPerformerStats> { calculateTdsPlusYards(it) }
                .thenByDescending { it.attempts.toIntOrNull() }
                .thenBy { it.lastName },
        )
        // Rushing uses the same ranking as passing, so ties resolve identically across categories.
        val homeRushing = nonNullStats.homeTeamRushingStats.sortedWith(
            compareByDescending<FootballTopPerformerStats> { calculateTdsPlusYards(it) }
                .thenByDescending { it.attempts.toIntOrNull() }
                .thenBy { it.lastName },
        )
        // Same one-sided rule as passing; the rushing builder takes no boolean flag.
        if (awayRushing.isNotEmpty() || homeRushing.isNotEmpty()) {
            items.add(
                GameTopPerformerPairModel(
                    R.string.player_stats_football_header_rushing, leagueInt,
                    TopPerformersUtil.buildRushingTopPerformer(
                        awayRushing.firstOrNull(), awayTeamColor, leagueInt, context,
                    ),
                    TopPerformersUtil.buildRushingTopPerformer(
                        homeRushing.firstOrNull(), homeTeamColor, leagueInt, context,
                    ),
                ),
            )
        }

        // 3. Receiving
        val awayRec = nonNullStats.awayTeamReceivingStats.sortedWith(
            compareByDescending<FootballTopPerformerStats> { calculateTdsPlusYards(it) }
                .thenByDescending { it.attempts.toIntOrNull() }
                .thenBy { it.lastName },
        )
        val homeRec = nonNullStats.homeTeamReceivingStats.sortedWith(
            compareByDescending<FootballTopPerformerStats> { calculateTdsPlusYards(it) }
                .thenByDescending { it.attempts.toIntOrNull() }
                .thenBy { it.lastName },
        )
        // Receiving rows come last because items keeps insertion order, which matches the order in
        // which the rows are shown.
        if (awayRec.isNotEmpty() || homeRec.isNotEmpty()) {
            items.add(
                GameTopPerformerPairModel(
                    R.string.player_stats_football_header_receiving, leagueInt,
                    TopPerformersUtil.buildReceivingTopPerformer(awayRec.firstOrNull(), awayTeamColor, leagueInt, context),
                    TopPerformersUtil.buildReceivingTopPerformer(homeRec.firstOrNull(), homeTeamColor, leagueInt, context),
                ),
            )
        }

        return items
    }

    // Each touchdown counts as 25 yards on top of the yards gained.
    fun calculateTdsPlusYards(playerStats: FootballTopPerformerStats?): Int {
        // A null stats object, a null touchdown string or a non-numeric one all count as zero
        // touchdowns.
        val threePointYards = (playerStats?.touchDowns?.toIntOrNull() ?: 0) * 25
        val actualYards = playerStats?.yards?.toIntOrNull() ?: 0
        // Example: 1 touchdown with "85" yards gives 25 + 85 = 110, while unparseable yards alone
        // contribute 0.
        return threePointYards + actualYards
    }
}
