/*
 * Turns one player's defensive stats into display strings for a football interception table row,
 * and supplies diff checks and sort keys for that row. Each value is read from the first entry of
 * the player's stat list. It falls back to EMPTY_STATE when any link in that chain is null. The
 * average is then derived from the yards and interception strings. areItemsSame matches rows by
 * player, and areContentsSame compares the shown values.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.common.model.PlayerCommonStats
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

import java.math.BigDecimal
import java.math.RoundingMode

class FootballPlayerInterceptionStats(
    private val sportsTableLayoutManagerTableId: Int,
    player: PrimpyGameDetailsStatsPlayer
) : PlayerCommonStats(player), IFootballStatsItem, ITableLayoutItem {
    override fun getSportsTableLayoutManagerTableId() = sportsTableLayoutManagerTableId


    /**
     * Each key parses a display string with toIntOrNull, so "12" compares as the Int 12, while
     * text that is not an integer gives null.
     */
    companion object {
        /**
         * Sort key: interceptions. A missing value sorts as null.
         */
        val INTERCEPTION_PERFORMANCES_COMPARATOR: (FootballPlayerInterceptionStats) -> Comparable<*>? = { it.totalInterceptions.toIntOrNull() }
        /**
         * Sort key: touchdowns. A missing value sorts as null.
         */
        val INTERCEPTION_TD_COMPARATOR: (FootballPlayerInterceptionStats) -> Comparable<*>? = { it.touchDowns.toIntOrNull() }
        /**
         * Sort key: yards. A missing value sorts as null.
         */
        val INTERCEPTION_YARDS_COMPARATOR: (FootballPlayerInterceptionStats) -> Comparable<*>? = { it.yards.toIntOrNull() }
    }

    /**
     * Only the first entry of playerStats is read. An empty or null list gives EMPTY_STATE, and so
     * does a missing defense block.
     */
    val totalInterceptions: String =
        player.playerStats?.firstOrNull()?.assets?.footballDefense?.interceptions?.toString() ?: EMPTY_STATE
    val yards: String =
        player.playerStats?.firstOrNull()?.assets?.footballDefense?.interceptionYards?.toString() ?: EMPTY_STATE
    val longYards: String =
        player.playerStats?.firstOrNull()?.assets?.footballDefense?.interceptionLongYards?.toString() ?: EMPTY_STATE
    val touchDowns: String =
        player.playerStats?.firstOrNull()?.assets?.footballDefense?.interceptionTouchdowns?.toString() ?: EMPTY_STATE
    val average: String =
        if (yards == EMPTY_STATE || totalInterceptions == EMPTY_STATE || totalInterceptions == "0") {
            EMPTY_STATE
        } else {
            // Rounds to the nearest tenth, halves away from zero: 45 yards over 2 interceptions gives
            // 22.5, and 10 over 3 gives 3.3.
            BigDecimal(yards.toDouble().div(totalInterceptions.toDouble()).toString()).setScale(1, RoundingMode.HALF_UP).toPlainString()
        }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return (other is FootballPlayerInterceptionStats) && playerId == other.playerId
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Compares the five shown values, the derived average among them, and leaves player
        // identity to areItemsSame.
        val footballPlayerInterceptionStats = other as FootballPlayerInterceptionStats
        return totalInterceptions == footballPlayerInterceptionStats.totalInterceptions
            && touchDowns == footballPlayerInterceptionStats.touchDowns
            && yards == footballPlayerInterceptionStats.yards
            && longYards == footballPlayerInterceptionStats.longYards
            && average == footballPlayerInterceptionStats.average
    }
}
