/*
 * Turns top-performer player stats into recap list items by handing them to a league-specific
 * builder. The result is null whenever no builder applies or the input a builder needs is missing.
 * The builder is chosen by league number.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common

import android.content.Context
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.baseball.topperformer.BaseballRecapTopPerformerBuilder
import com.cydevia.eventdetails.v2.basketball.topperformer.BasketballTopPerformerBuilder
import com.cydevia.eventdetails.v2.football.topperformer.FootballRecapTopPerformerBuilder
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.game.previewrecap.recap.viewmodels.RecapViewModel
import com.cydevia.eventdetails.v2.game.stats.ui.model.TopPerformerPlayerStatsModel
import com.cydevia.utils.SafeLet

object GameTopPerformers {

    fun buildRecapTopPerformers(leagueInt: Int, playerStats: TopPerformerPlayerStatsModel?,
                                awayTeamId: Int?, awayTeamColor: Int,
                                homeTeamId: Int?, homeTeamColor: Int,
                                context: Context,
                                segment: String?=null,
                                recapVM: RecapViewModel?=null) : List<IRecapItem>? {
        // Leagues 0 and 1 go to football and 3 to baseball. Baseball is routed through
        // SafeLet.safeLet with both stats and segment, and it is the only builder that receives
        // segment and recapVM.
        when(leagueInt){
            // Football leagues
            0, 1 ->
                return playerStats?.let {
                    // Null stats give null here rather than an empty list.
                    FootballRecapTopPerformerBuilder.buildTopPerformers(it, awayTeamId, awayTeamColor, homeTeamId, homeTeamColor, leagueInt, context)
                }

            // Baseball
            3 ->
                return SafeLet.safeLet(playerStats, segment) { stats, selectedSegment ->
                    BaseballRecapTopPerformerBuilder.buildTopPerformers(stats, awayTeamId, awayTeamColor, homeTeamId, homeTeamColor, leagueInt, selectedSegment, recapVM, context)
                }

            else -> {
                // Any other league number reaches the basketball builder only when Constants
                // reports natively supported basketball and stats are present.
                if (Constants.isNativelySupportedBasketball(leagueInt) && playerStats != null) {
                    return BasketballTopPerformerBuilder.buildTopPerformers(playerStats, awayTeamId, awayTeamColor, homeTeamId, homeTeamColor, leagueInt, context)
                }
            }
        }
        // Reached for unsupported leagues and for basketball leagues without stats.
        return null
    }
}
