/*
 * Answers, for each adapter view type, how the football stats table lays out that item, as a
 * single shared ITableLayoutHelper instance. Each view type is the layout resource id that the
 * matching view holder exposes as its type, so both checks are plain integer comparisons against
 * those ids. isStickyHeader picks out only header types. isItemStackedHorizontally picks out the
 * football header and row types together. The TABLE_ID constants number the home and away tables
 * of each stat category in pairs.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.adapters

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerInterceptionStatsViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerInterceptionsStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerKickingStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerKickingStatsViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerKickoffReturnStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerKickoffReturnStatsViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerPassingStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerPassingStatsViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerPuntingReturnStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerPuntingReturnStatsViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerPuntingStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerPuntingStatsViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerReceivingStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerReceivingStatsViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerRushingStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerRushingStatsViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerTackleStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.FootballPlayerTackleStatsViewHolder
import com.cydevia.eventdetails.v2.game.stats.ui.viewholder.StatsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.ui.ITableLayoutHelper

object FootballStatsTableHelper : ITableLayoutHelper {
    /**
     * Table ids come in away/home pairs, one pair per category. Away is even and home is the next
     * odd number, so category k (0 for passers through 8 for kickoff returns) gets away 2k and
     * home 2k+1. For example, tackles are k = 3, so they get 6 and 7. Giving a new category the
     * next pair, 18 and 19, keeps every id distinct.
     */
    const val TABLE_ID_PASSERS_HOME = 1
    const val TABLE_ID_PASSERS_AWAY = 0
    const val TABLE_ID_RUSHING_HOME = 3
    const val TABLE_ID_RUSHING_AWAY = 2
    const val TABLE_ID_RECEIVING_HOME = 5
    const val TABLE_ID_RECEIVING_AWAY = 4
    const val TABLE_ID_TACKLES_HOME = 7
    const val TABLE_ID_TACKLES_AWAY = 6
    const val TABLE_ID_INTERCEPTIONS_HOME = 9
    const val TABLE_ID_INTERCEPTIONS_AWAY = 8
    const val TABLE_ID_KICKING_HOME = 11
    const val TABLE_ID_KICKING_AWAY = 10
    const val TABLE_ID_PUNTING_HOME = 13
    const val TABLE_ID_PUNTING_AWAY = 12
    const val TABLE_ID_PUNTING_RETURN_HOME = 15
    const val TABLE_ID_PUNTING_RETURN_AWAY = 14
    const val TABLE_ID_KICKOFFS_RETURN_HOME = 17
    const val TABLE_ID_KICKOFFS_RETURN_AWAY = 16

    /**
     * Returns true for the shared StatsHeaderViewHolder type and the nine football category header
     * types. It returns false for every row type and for any type not listed. Adding a stats
     * category needs its header type added here, or that header will be reported as not sticky.
     */
    override fun isStickyHeader(type: Int): Boolean {
        return type == StatsHeaderViewHolder.type ||
                type == FootballPlayerPassingStatsHeaderViewHolder.type ||
                type == FootballPlayerRushingStatsHeaderViewHolder.type ||
                type == FootballPlayerReceivingStatsHeaderViewHolder.type ||
                type == FootballPlayerTackleStatsHeaderViewHolder.type ||
                type == FootballPlayerInterceptionsStatsHeaderViewHolder.type ||
                type == FootballPlayerKickingStatsHeaderViewHolder.type ||
                type == FootballPlayerPuntingStatsHeaderViewHolder.type ||
                type == FootballPlayerPuntingReturnStatsHeaderViewHolder.type ||
                type == FootballPlayerKickoffReturnStatsHeaderViewHolder.type

    }

    /**
     * Returns true for both the header type and the row type of each of the nine football
     * categories, eighteen types in all. The shared StatsHeaderViewHolder type is left out, so it
     * counts as sticky but not stacked horizontally. A new category needs both of its types added
     * here to match its siblings.
     */
    override fun isItemStackedHorizontally(type: Int): Boolean {
        return type == FootballPlayerPassingStatsHeaderViewHolder.type ||
                type == FootballPlayerPassingStatsViewHolder.type ||
                type == FootballPlayerRushingStatsViewHolder.type ||
                type == FootballPlayerRushingStatsHeaderViewHolder.type ||
                type == FootballPlayerReceivingStatsHeaderViewHolder.type ||
                type == FootballPlayerReceivingStatsViewHolder.type ||
                type == FootballPlayerTackleStatsViewHolder.type ||
                type == FootballPlayerTackleStatsHeaderViewHolder.type ||
                type == FootballPlayerInterceptionStatsViewHolder.type ||
                type == FootballPlayerInterceptionsStatsHeaderViewHolder.type ||
                type == FootballPlayerKickingStatsHeaderViewHolder.type ||
                type == FootballPlayerKickingStatsViewHolder.type ||
                type == FootballPlayerPuntingStatsViewHolder.type ||
                type == FootballPlayerPuntingStatsHeaderViewHolder.type ||
                type == FootballPlayerPuntingReturnStatsViewHolder.type ||
                type == FootballPlayerPuntingReturnStatsHeaderViewHolder.type ||
                type == FootballPlayerKickoffReturnStatsHeaderViewHolder.type ||
                type == FootballPlayerKickoffReturnStatsViewHolder.type
    }
}
