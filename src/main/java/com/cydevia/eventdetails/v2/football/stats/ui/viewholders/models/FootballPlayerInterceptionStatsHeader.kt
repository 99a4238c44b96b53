/*
 * Marks the header row of the interception table. Any two instances count as the same item with
 * the same content, whatever their table ids, so diffing never treats the header as changed.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

class FootballPlayerInterceptionStatsHeader(
    private val sportsTableLayoutManagerTableId: Int
) : IFootballStatsItem, ITableLayoutItem {
    override fun getSportsTableLayoutManagerTableId() = sportsTableLayoutManagerTableId


    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is FootballPlayerInterceptionStatsHeader
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}
