/*
 * Marks the header row of a kickoff-return table, carrying only its table id.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

class FootballPlayerKickoffReturnStatsHeader(private val sportsTableLayoutMangerTableId: Int): IFootballStatsItem, ITableLayoutItem {

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Headers are the same item only when both are headers of the same table.
        return (other is FootballPlayerKickoffReturnStatsHeader) && sportsTableLayoutMangerTableId == other.sportsTableLayoutMangerTableId
    }

    /**
     * A header has no data that can change, so matched headers always report equal content.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
