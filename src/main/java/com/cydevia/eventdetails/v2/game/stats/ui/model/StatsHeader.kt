/*
 * Section header row for a stats table, exposing its table id to the table layout through
 * ITableLayoutItem so the header is placed with the rows of that table.
 */
package com.cydevia.eventdetails.v2.game.stats.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.IBasketballStatsItem
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem

class StatsHeader(
    private val sportsTableLayoutManagerTableId: Int,
    val label: String
) : IFootballStatsItem, IBaseballStatsItem, IBasketballStatsItem, IHockeyStatsItem, ITableLayoutItem {
    override fun getSportsTableLayoutManagerTableId() = sportsTableLayoutManagerTableId


    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is StatsHeader
                && sportsTableLayoutManagerTableId == other.sportsTableLayoutManagerTableId
                && label == other.label
    }

    /**
     * Because the label is already part of identity, a changed label makes a different item, so
     * contents always report equal and never cause a rebind on their own.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }

}
