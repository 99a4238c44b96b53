/*
 * Header row for the receiving table: two headers are the same item when their leagueId values
 * match, and their content always counts as equal, so a diff never redraws a matching header for
 * content.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

class FootballPlayerReceivingStatsHeader(
    private val sportsTableLayoutMangerTableId: Int,
    val leagueId: Int
) : IFootballStatsItem, ITableLayoutItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is FootballPlayerReceivingStatsHeader && leagueId == other?.leagueId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }
}
