/*
 * Header row for the punt-return table that holds only its table id: two headers are the same item
 * when their ids match, and their contents never count as changed.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

class FootballPlayerPuntingReturnStatsHeader(
    private val sportsTableLayoutMangerTableId: Int,
) : IFootballStatsItem, ITableLayoutItem {

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }

    override fun areItemsSame(newItem: IDiffCompare): Boolean {
        return (newItem is FootballPlayerPuntingReturnStatsHeader) && (this.sportsTableLayoutMangerTableId == newItem.sportsTableLayoutMangerTableId)
    }

    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        // No fields beyond the id, so there is nothing to compare.
        return true
    }
}
