/*
 * Marks the header row of a passing table. Headers are the same item when their table ids are
 * equal, and areContentsSame always returns true, so a matched header never reports changed
 * content.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

class FootballPlayerPassingStatsHeader(private val sportsTableLayoutMangerTableId: Int) : IFootballStatsItem, ITableLayoutItem {

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is FootballPlayerPassingStatsHeader && sportsTableLayoutMangerTableId == other.sportsTableLayoutMangerTableId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
