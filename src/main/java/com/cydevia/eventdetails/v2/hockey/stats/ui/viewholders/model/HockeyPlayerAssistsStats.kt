/*
 * Wraps one player's assist total as a hockey stats list item placed in the table given by the id.
 * The player identity comes from PlayerCommonStats. Diffing matches items by playerId and compares
 * only the assists count.
 */
package com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.common.model.PlayerCommonStats
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem

class HockeyPlayerAssistsStats (
    private val sportsTableLayoutManagerTableId: Int,
    player: PrimpyGameDetailsStatsPlayer
) : PlayerCommonStats(player), IHockeyStatsItem, ITableLayoutItem {
    override fun getSportsTableLayoutManagerTableId() = sportsTableLayoutManagerTableId

    /**
     * Only the first stats entry is read. A missing list, entry, assets or skater block yields 0.
     */
    val assists = player.playerStats?.firstOrNull()?.assets?.hockeySkater?.assists ?: 0

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is HockeyPlayerAssistsStats && playerId == other.playerId
    }

    /**
     * The unchecked cast requires this to run only after areItemsSame has matched the type. Any
     * other type would throw ClassCastException.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as HockeyPlayerAssistsStats
        return assists == other.assists
    }
}
