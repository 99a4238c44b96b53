/*
 * Builds one player's receiving row for a football stats table. At construction it copies targets,
 * touchdowns, yards per reception, yards, longest gain and receptions from the player's first
 * stats entry into strings, using PlayerCommonStats.EMPTY_STATE for any missing value. The
 * companion's key functions parse those strings back to numbers for sorting. The two diff methods
 * decide whether two rows are the same player and whether their shown values changed.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.common.model.PlayerCommonStats
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

class FootballPlayerReceivingStats(
    private val sportsTableLayoutMangerTableId: Int,
    val leagueId: Int,
    player: PrimpyGameDetailsStatsPlayer
) : PlayerCommonStats(player), IFootballStatsItem, ITableLayoutItem {

    /**
     * Each key parses text with toIntOrNull, so a value that isn't a whole number gives null; a
     * stored 7 becomes "7" and sorts as 7, while "12.5" would sort as null.
     */
    companion object {
        /**
         * Sort key: receptions. A missing value sorts as null.
         */
        val RECEIVING_PERFORMANCES_COMPARATOR: (FootballPlayerReceivingStats) -> Comparable<*>? = { it.reception.toIntOrNull() }
        /**
         * Sort key: touchdowns. A missing value sorts as null.
         */
        val RECEIVING_TD_COMPARATOR: (FootballPlayerReceivingStats) -> Comparable<*>? = { it.touchDowns.toIntOrNull() }
        /**
         * Sort key: yards. A missing value sorts as null.
         */
        val RECEIVING_YARDS_COMPARATOR: (FootballPlayerReceivingStats) -> Comparable<*>? = { it.yards.toIntOrNull() }
    }
    /**
     * Every field reads only the first entry of playerStats, and a null or empty list, or a null
     * at any step of the chain, gives EMPTY_STATE, so these strings are never null.
     */
    val tgt: String =
        player.playerStats?.firstOrNull()?.assets?.footballReceiving?.targets?.toString()
            ?: PlayerCommonStats.EMPTY_STATE
    val touchDowns: String =
        player.playerStats?.firstOrNull()?.assets?.footballReceiving?.touchdowns?.toString()
            ?: PlayerCommonStats.EMPTY_STATE
    val average: String =
        player.playerStats?.firstOrNull()?.assets?.footballReceiving?.yardsPerReception?.toString()
            ?: PlayerCommonStats.EMPTY_STATE
    val yards: String =
        player.playerStats?.firstOrNull()?.assets?.footballReceiving?.yards?.toString()
            ?: PlayerCommonStats.EMPTY_STATE
    val longYards: String =
        player.playerStats?.firstOrNull()?.assets?.footballReceiving?.longYards?.toString()
            ?: PlayerCommonStats.EMPTY_STATE
    val reception: String =
        player.playerStats?.firstOrNull()?.assets?.footballReceiving?.receptions?.toString()
            ?: PlayerCommonStats.EMPTY_STATE

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Identity rests on the playerId inherited from PlayerCommonStats, so an updated row for
        // the same player still counts as the same item.
        return other is FootballPlayerReceivingStats && playerId == other.playerId
    }

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast assumes other is a FootballPlayerReceivingStats; any other type, or null, makes
        // it throw.
        val compareItem: FootballPlayerReceivingStats = other as FootballPlayerReceivingStats

        // leagueId is compared along with the six stat strings, so identical numbers under another
        // league still count as changed content.
        return  yards == compareItem.yards &&
                average == compareItem.average &&
                touchDowns == compareItem.touchDowns &&
                longYards == compareItem.longYards &&
                tgt == compareItem.tgt &&
                reception == compareItem.reception &&
                leagueId == compareItem.leagueId
    }
}
