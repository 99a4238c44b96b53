/*
 * Header row for the punting table that holds only its table id: headers with equal ids are one
 * item, and since nothing else is stored, areContentsSame always reports no change.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

class FootballPlayerPuntingStatsHeader(
    private val sportsTableLayoutMangerTableId: Int,
) : IFootballStatsItem, ITableLayoutItem {

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }

    override fun areItemsSame(newItem: IDiffCompare): Boolean {
        // A header of another type with the same id is never a match.
        return (newItem is FootballPlayerPuntingStatsHeader) && (this.sportsTableLayoutMangerTableId == newItem.sportsTableLayoutMangerTableId)
    }

    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        return true
    }
}
