/*
 * Tells the table layout which basketball stats view types act as sticky headers and which are
 * laid out horizontally stacked.
 */
package com.cydevia.eventdetails.v2.basketball.stats.ui.adapter

import com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders.BasketballPlayerStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders.BasketballPlayerStatsViewHolder
import com.cydevia.eventdetails.v2.game.stats.ui.viewholder.StatsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.ui.ITableLayoutHelper
import com.cysario.sclib.R

object BasketballStatsTableHelper: ITableLayoutHelper {
    override fun isStickyHeader(type: Int): Boolean {
        return type == BasketballPlayerStatsHeaderViewHolder.type || type == StatsHeaderViewHolder.type
    }

    /**
     * The player stats header type appears in both sets, so it counts as sticky and also as
     * horizontally stacked.
     */
    override fun isItemStackedHorizontally(type: Int): Boolean {
        return type == BasketballPlayerStatsHeaderViewHolder.type || type in arrayOf(BasketballPlayerStatsViewHolder.type, R.layout.basketball_boxscore_player_header_item)
    }
}
