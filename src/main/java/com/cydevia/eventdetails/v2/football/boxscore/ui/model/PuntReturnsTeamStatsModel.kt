/*
 * Builds the team punt-return row from a PrimpyTeamStat, defaulting each missing value to "0". The
 * average is derived from the returns and yards strings rather than read from the source. Every
 * field is fixed at construction for diff comparison.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.eventdetails.v2.football.boxscore.ui.FootballBoxscoreUiHelper
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class PuntReturnsTeamStatsModel(
    primpyTeamStat: PrimpyTeamStat
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {

    val returns = primpyTeamStat.puntReturn?.puntReturns?.value ?: "0"
    val yards = primpyTeamStat.puntReturn?.puntReturnYards?.value ?: "0"
    /**
     * This uses the already defaulted strings, so a missing count reaches the helper as 0, not
     * null. A non-numeric count such as "4.5" becomes null. Returns goes first and yards second.
     */
    val average = FootballBoxscoreUiHelper.buildAverageYards(returns.toIntOrNull(), yards.toIntOrNull())
    val longestReturn = primpyTeamStat.puntReturn?.puntReturnLong?.value ?: "0"
    val touchDowns = primpyTeamStat.puntReturn?.puntReturnTouchDowns?.value ?: "0"

    /**
     * Any two instances are the same item, and the differences are left to areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is PuntReturnsTeamStatsModel

    /**
     * The cast is unchecked. All five strings are compared, including the derived average, so a
     * yards change alone also shows up through it.
     */
    override fun areContentsSame(other: IDiffCompare?) =
        (other as PuntReturnsTeamStatsModel).let {
            returns == it.returns
                    && yards == it.yards
                    && average == it.average
                    && longestReturn == it.longestReturn
                    && touchDowns == it.touchDowns
        }
}
