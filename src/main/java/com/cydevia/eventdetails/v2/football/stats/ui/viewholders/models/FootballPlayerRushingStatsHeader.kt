/*
 * Header row for the rushing table: any two rushing headers are the same item whatever their table
 * id, and their content always counts as equal, so a diff never redraws one for content.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

class FootballPlayerRushingStatsHeader(private val sportsTableLayoutMangerTableId: Int) : IFootballStatsItem, ITableLayoutItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is FootballPlayerRushingStatsHeader
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }
}
