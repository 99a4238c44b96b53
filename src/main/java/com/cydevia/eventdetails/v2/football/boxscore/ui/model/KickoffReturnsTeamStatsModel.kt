/*
 * Builds the team-wide kickoff returns totals row from a team stat source, reading each value once
 * at construction with "0" as fallback, and derives the average from returns and yards.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.eventdetails.v2.football.boxscore.ui.FootballBoxscoreUiHelper
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

/**
 * Kickoff Returns Team Stats model for use in models lists/recyclers
 */
class KickoffReturnsTeamStatsModel(primpyTeamStat: PrimpyTeamStat) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    val returns: String = primpyTeamStat.getKickoffReturns()?.kickReturns?.value ?: "0"
    val yards: String = primpyTeamStat.getKickoffReturns()?.kickReturnYards?.value ?: "0"
    /**
     * Both strings are parsed with toIntOrNull, so a non-numeric value passes null; e.g. returns
     * "3" and yards "75" pass 3 and 75, in that order.
     */
    val average = FootballBoxscoreUiHelper.buildAverageYards(returns.toIntOrNull(), yards.toIntOrNull())
    val longestReturn: String = primpyTeamStat.getKickoffReturns()?.kickReturnLong?.value ?: "0"
    val touchDowns: String = primpyTeamStat.getKickoffReturns()?.kickReturnTouchDowns?.value ?: "0"

    /**
     * Any two instances count as the same item; content comparison alone decides whether the row
     * changed.
     */
    override fun areItemsSame(item: IDiffCompare): Boolean {
        return item is KickoffReturnsTeamStatsModel
    }

    override fun areContentsSame(item: IDiffCompare): Boolean {
        item as KickoffReturnsTeamStatsModel
        return returns == item.returns
                && yards == item.yards
                && average == item.average
                && longestReturn == item.longestReturn
                && touchDowns == item.touchDowns
    }
}
