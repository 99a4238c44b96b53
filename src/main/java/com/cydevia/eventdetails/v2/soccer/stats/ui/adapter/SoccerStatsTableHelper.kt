package com.cydevia.eventdetails.v2.soccer.stats.ui.adapter

import com.cydevia.eventdetails.v2.game.ui.ITableLayoutHelper

/**
 * Tells the table layout that no stats row stacks horizontally or docks as a sticky header.
 */
object SoccerStatsTableHelper : ITableLayoutHelper {
    override fun isItemStackedHorizontally(type: Int): Boolean {
        // No stacked items in the stats view
        return false
    }

    override fun isStickyHeader(type: Int): Boolean {
        // No sticky headers that dock in the stats view
        return false
    }
}
