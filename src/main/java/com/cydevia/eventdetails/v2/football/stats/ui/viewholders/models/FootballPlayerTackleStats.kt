/*
 * Builds one player's defensive row: total tackles, solo tackles, assists, sacks and forced
 * fumbles come from the first stats entry's defense block as strings, with EMPTY_STATE when a
 * value is missing. Two companion key functions parse them for sorting. The diff methods match
 * rows by player and then compare the five values.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.common.model.PlayerCommonStats
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

class FootballPlayerTackleStats(
    private val sportsTableLayoutMangerTableId: Int,
    player: PrimpyGameDetailsStatsPlayer
) : PlayerCommonStats(player), IFootballStatsItem, ITableLayoutItem {

    companion object {
        /**
         * Sort key: total tackles. A missing value sorts as null.
         */
        val TACKLE_PERFORMANCES_COMPARATOR: (FootballPlayerTackleStats) -> Comparable<*>? = { it.totalTackles.toIntOrNull() }
        /**
         * Sort key: sacks (the defensive row has no touchdown column). A missing value sorts as null.
         */
        val TACKLE_TD_COMPARATOR: (FootballPlayerTackleStats) -> Comparable<*>? = { it.sacks.toDoubleOrNull() }
    }

    /**
     * Only the first playerStats entry is read; an empty list or any null step in the chain gives
     * EMPTY_STATE.
     */
    val totalTackles: String =
        player.playerStats?.firstOrNull()?.assets?.footballDefense?.totalTackles?.toString()
            ?: PlayerCommonStats.EMPTY_STATE
    /**
     * The solo count comes from the defense block's tackles value, which is separate from its
     * totalTackles value.
     */
    val soloTackles: String =
        player.playerStats?.firstOrNull()?.assets?.footballDefense?.tackles?.toString()
            ?: PlayerCommonStats.EMPTY_STATE
    val assists: String = player.playerStats?.firstOrNull()?.assets?.footballDefense?.assists?.toString()
        ?: PlayerCommonStats.EMPTY_STATE
    val sacks: String = player.playerStats?.firstOrNull()?.assets?.footballDefense?.sacks?.toString()
        ?: PlayerCommonStats.EMPTY_STATE
    val forcedFumbles: String =
        player.playerStats?.firstOrNull()?.assets?.footballDefense?.fumblesForced?.toString()
            ?: PlayerCommonStats.EMPTY_STATE

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Rows are the same item when their inherited playerId values are equal.
        return other is FootballPlayerTackleStats && playerId == other.playerId
    }

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws for any other type, null included.
        val compareItem = other as FootballPlayerTackleStats

        return totalTackles == compareItem.totalTackles &&
                soloTackles == compareItem.soloTackles &&
                assists == compareItem.assists &&
                sacks == compareItem.sacks &&
                forcedFumbles == compareItem.forcedFumbles
    }
}
