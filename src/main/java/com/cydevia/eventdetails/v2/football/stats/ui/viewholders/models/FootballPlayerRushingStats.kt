/*
 * Builds one player's rushing row: carries, touchdowns, yards per carry, yards and longest run
 * come from the first stats entry's rushing block as strings, with EMPTY_STATE when a value is
 * missing. The companion's key functions parse them for sorting. The diff methods match rows by
 * player and then compare the five values.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.common.model.PlayerCommonStats
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

class FootballPlayerRushingStats(
    private val sportsTableLayoutMangerTableId: Int,
    player: PrimpyGameDetailsStatsPlayer
) : PlayerCommonStats(player), IFootballStatsItem, ITableLayoutItem {

    /**
     * Each key parses with toIntOrNull, so text with a decimal point, such as "4.5", gives null;
     * average has no sort key here.
     */
    companion object {
        /**
         * Sort key: carries. A missing value sorts as null.
         */
        val RUSHING_PERFORMANCES_COMPARATOR: (FootballPlayerRushingStats) -> Comparable<*>? = { it.attempts.toIntOrNull() }
        /**
         * Sort key: touchdowns. A missing value sorts as null.
         */
        val RUSHING_TD_COMPARATOR: (FootballPlayerRushingStats) -> Comparable<*>? = { it.touchDowns.toIntOrNull() }
        /**
         * Sort key: yards. A missing value sorts as null.
         */
        val RUSHING_YARDS_COMPARATOR: (FootballPlayerRushingStats) -> Comparable<*>? = { it.yards.toIntOrNull() }
    }
    /**
     * The same rule holds for every field: only the first playerStats entry is read, and an empty
     * list or any null link yields EMPTY_STATE.
     */
    val attempts: String =
        player.playerStats?.firstOrNull()?.assets?.footballRushing?.attempts?.toString()
            ?: EMPTY_STATE
    val touchDowns: String =
        player.playerStats?.firstOrNull()?.assets?.footballRushing?.touchdowns?.toString()
            ?: EMPTY_STATE
    val average: String =
        player.playerStats?.firstOrNull()?.assets?.footballRushing?.yardsPerAttempt?.toString()
            ?: EMPTY_STATE
    val yards: String =
        player.playerStats?.firstOrNull()?.assets?.footballRushing?.yards?.toString() ?: EMPTY_STATE
    val longYards: String =
        player.playerStats?.firstOrNull()?.assets?.footballRushing?.longYards?.toString()
            ?: EMPTY_STATE

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Identity is only the inherited playerId; the league plays no part in matching rows.
        return other is FootballPlayerRushingStats && playerId == other?.playerId
    }

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Throws if other is not a FootballPlayerRushingStats, null included.
        val compareItem = other as FootballPlayerRushingStats

        // Unlike the receiving row, no leagueId is checked; only the five stat strings decide
        // whether the row changed.
        return yards == compareItem.yards &&
                average == compareItem.average &&
                touchDowns == compareItem.touchDowns &&
                longYards == compareItem.longYards &&
                attempts == compareItem.attempts
    }
}
