/*
 * Marks the header row of the kicking table. Any other instance of this class is the same item
 * with equal content, regardless of table id, so diffing never sees the header change.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

class FootballPlayerKickingStatsHeader(
    private val sportsTableLayoutManagerTableId: Int
) : IFootballStatsItem, ITableLayoutItem {
    override fun getSportsTableLayoutManagerTableId() = sportsTableLayoutManagerTableId


    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is FootballPlayerKickingStatsHeader
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}
