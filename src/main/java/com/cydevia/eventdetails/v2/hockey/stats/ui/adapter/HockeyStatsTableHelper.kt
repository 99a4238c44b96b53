package com.cydevia.eventdetails.v2.hockey.stats.ui.adapter

import com.cydevia.eventdetails.v2.game.stats.ui.viewholder.StatsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.ui.ITableLayoutHelper
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.HockeyGoalieStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.HockeySkaterStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.HockeyStatsGoalieViewHolder
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.HockeyStatsSkaterViewHolder

/**
 * This is a simple table helper class, configuring the (TableLayout associated) sticky headers and defining which elements are stacked horizontally
 */
// - Skaters Table
// - Goalies Table
internal object HockeyStatsTableHelper : ITableLayoutHelper {

    /**
     * The three header types below stay docked at the top while their table scrolls under them.
     */
    override fun isStickyHeader(type: Int)=
        type == HockeyGoalieStatsHeaderViewHolder.type ||
            type == HockeySkaterStatsHeaderViewHolder.type ||
            type == StatsHeaderViewHolder.type

    /**
     * These are the header and row types of the skater and goalie tables. StatsHeaderViewHolder is
     * sticky but is not laid out horizontally.
     */
    override fun isItemStackedHorizontally(type: Int) =
        type == HockeyGoalieStatsHeaderViewHolder.type ||
        type == HockeySkaterStatsHeaderViewHolder.type ||
        type == HockeyStatsSkaterViewHolder.type ||
        type == HockeyStatsGoalieViewHolder.type
}
