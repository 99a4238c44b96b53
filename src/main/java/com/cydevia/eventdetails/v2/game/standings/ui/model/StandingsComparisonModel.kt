/*
 * Represents one labelled row comparing a left and a right value, shared by the baseball,
 * football, basketball and hockey stats lists through their item interfaces.
 */
package com.cydevia.eventdetails.v2.game.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.IBasketballStatsItem
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem

class StandingsComparisonModel(val label: String,
                               val leftValue: String,
                               val rightValue: String): IBaseballStatsItem, IFootballStatsItem, IBasketballStatsItem,
                                                            IHockeyStatsItem {

    /**
     * Rows are matched by label alone, so two rows with the same label in one list count as the
     * same item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is StandingsComparisonModel &&  label == other.label
    }

    /**
     * Rechecks type and label so the result stays correct even without a prior identity match.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return (other is StandingsComparisonModel
                && label == other.label
                && leftValue == other.leftValue
                && rightValue == other.rightValue)
    }
}
