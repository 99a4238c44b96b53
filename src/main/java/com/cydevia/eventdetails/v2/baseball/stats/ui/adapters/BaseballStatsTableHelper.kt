/*
 * Tells the shared table layout how baseball stats view types behave. It answers two questions for
 * ITableLayoutHelper: whether a row type docks as a sticky header, and whether it belongs to a
 * horizontally stacked stats table. The two hitter and pitcher header types answer yes to both
 * questions. StatsHeaderViewHolder is only sticky.
 */
package com.cydevia.eventdetails.v2.baseball.stats.ui.adapters

import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.MlbStatsActualHeaderHittersViewHolder
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.MlbStatsActualHeaderPitchersViewHolder
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.MlbStatsActualPlayerHittersViewHolder
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.MlbStatsActualPlayerPitchersViewHolder
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.MlbStatsActualTeamHittersViewHolder
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.MlbStatsActualTeamPitchersViewHolder
import com.cydevia.eventdetails.v2.game.stats.ui.viewholder.StatsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.ui.ITableLayoutHelper

object BaseballStatsTableHelper : ITableLayoutHelper {
    /**
     * These IDs number the four stats tables from 0 to 3: hitters away and home, then pitchers
     * away and home.
     */
    const val TABLE_ID_HITTERS_AWAY = 0
    const val TABLE_ID_HITTERS_HOME = 1
    const val TABLE_ID_PITCHERS_AWAY = 2
    const val TABLE_ID_PITCHERS_HOME = 3

    /**
     * Exactly three view types stick: the generic stats header and the hitter and pitcher headers.
     */
    override fun isStickyHeader(type: Int): Boolean {
        return type == StatsHeaderViewHolder.type ||
                type == MlbStatsActualHeaderHittersViewHolder.type ||
                type == MlbStatsActualHeaderPitchersViewHolder.type
    }

    /**
     * The header, player and team rows of both hitter and pitcher tables are stacked horizontally,
     * which also removes their dividers in BaseballStatsItemDecoration.
     */
    override fun isItemStackedHorizontally(type: Int): Boolean {
        return type == MlbStatsActualHeaderHittersViewHolder.type ||
                type == MlbStatsActualPlayerHittersViewHolder.type ||
                type == MlbStatsActualTeamHittersViewHolder.type ||
                type == MlbStatsActualHeaderPitchersViewHolder.type ||
                type == MlbStatsActualPlayerPitchersViewHolder.type ||
                type == MlbStatsActualTeamPitchersViewHolder.type
    }
}
