/*
 * Holds team batting totals for the box-score totals row, each of the eight counting stats falling
 * back to "0" when the team stats object or the field is null.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.teamstats.Batting
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter

class HitterTeamStatsModel(
    primpyTeamBattingStats: Batting?
) : BaseballBoxScoreAdapter.IBaseballBoxScoreItem {

    val atBats = primpyTeamBattingStats?.atBats ?: EMPTY_DATA
    val runs = primpyTeamBattingStats?.runs ?: EMPTY_DATA
    val hits = primpyTeamBattingStats?.hits ?: EMPTY_DATA
    val rbis = primpyTeamBattingStats?.rbi ?: EMPTY_DATA
    val hr = primpyTeamBattingStats?.homeruns ?: EMPTY_DATA
    val walks = primpyTeamBattingStats?.baseOnBalls ?: EMPTY_DATA
    val strikeOuts = primpyTeamBattingStats?.strikeouts ?: EMPTY_DATA
    val leftOnBase = primpyTeamBattingStats?.leftOnBase ?: EMPTY_DATA

    /**
     * Any two team totals items count as the same item whatever their values, so they are told
     * apart only through areContentsSame.
     */
    override fun areItemsSame(otherItem: IDiffCompare): Boolean =
        otherItem is HitterTeamStatsModel

    /**
     * The other item must be a HitterTeamStatsModel or the cast throws; all eight totals are
     * compared.
     */
    override fun areContentsSame(otherItem: IDiffCompare): Boolean =
        (atBats == (otherItem as HitterTeamStatsModel).atBats && runs == otherItem.runs
                && hits == otherItem.hits && rbis == otherItem.rbis && hr == otherItem.hr && walks == otherItem.walks
                && strikeOuts == otherItem.strikeOuts && leftOnBase == otherItem.leftOnBase)

    companion object {
        private const val EMPTY_DATA = "0"
    }
}
