/*
 * Holds one player's passing numbers for a row of a football stats table, getting the player id
 * and empty placeholder from PlayerCommonStats and the stats from the first entry of the player's
 * stats list. Attempts and completions stay Int with a default of 0 and are combined into a
 * "completions/attempts" string. The other stats are strings that fall back to the placeholder.
 * Rows match by player id and compare five displayed stat strings.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.common.model.PlayerCommonStats
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

class FootballPlayerPassingStats(
    private val sportsTableLayoutMangerTableId: Int,
    player: PrimpyGameDetailsStatsPlayer
) : PlayerCommonStats(player), IFootballStatsItem, ITableLayoutItem {

    companion object {
        /**
         * Sort key: attempts. A missing value sorts as null.
         */
        val PASSING_PERFORMANCES_COMPARATOR: (FootballPlayerPassingStats) -> Comparable<*>? = { it.attempts }
        /**
         * Sort key: touchdowns. A missing value sorts as null.
         */
        val PASSING_TD_COMPARATOR: (FootballPlayerPassingStats) -> Comparable<*>? = { it.touchDowns.toIntOrNull() }
        /**
         * Sort key: yards. A missing value sorts as null.
         */
        val PASSING_YARDS_COMPARATOR: (FootballPlayerPassingStats) -> Comparable<*>? = { it.yards.toIntOrNull() }
    }

    /**
     * A missing value becomes 0, so the attempts sort key is never null and a player without
     * passing data ranks as 0 attempts.
     */
    val attempts: Int = player.playerStats?.firstOrNull()?.assets?.footballPassing?.attempts ?: 0
    val completions: Int = player.playerStats?.firstOrNull()?.assets?.footballPassing?.completions ?: 0
    val touchDowns: String = player.playerStats?.firstOrNull()?.assets?.footballPassing?.touchdowns?.toString() ?: PlayerCommonStats.EMPTY_STATE
    /**
     * Built once at construction. For example, 18 completions and 27 attempts give "18/27", and
     * missing data gives "0/0". Because it is a var, reassigning it changes what areContentsSame
     * compares.
     */
    var completedAttempted: String = "$completions/$attempts"
    val yards: String = player.playerStats?.firstOrNull()?.assets?.footballPassing?.yards?.toString() ?: PlayerCommonStats.EMPTY_STATE
    val interceptions: String = player.playerStats?.firstOrNull()?.assets?.footballPassing?.interceptions?.toString() ?: PlayerCommonStats.EMPTY_STATE
    val rtg: String = player.playerStats?.firstOrNull()?.assets?.footballPassing?.qbRating?.toString() ?: PlayerCommonStats.EMPTY_STATE

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is FootballPlayerPassingStats && playerId == other.playerId
    }

    /**
     * Attempts and completions are compared only through completedAttempted; name and table id are
     * not compared.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val result = other as FootballPlayerPassingStats
        return (
            yards == result.yards &&
                completedAttempted == result.completedAttempted &&
                touchDowns == result.touchDowns &&
                interceptions == result.interceptions &&
                rtg == result.rtg
            )
    }
}
