/*
 * Holds one player's kickoff-return numbers as display strings for a row of a football stats
 * table. All five stats come from the first entry of the player's stats list, and each falls back
 * to the shared empty-data string when any link in that chain is null. The companion's sort keys
 * parse these strings back to Int, so the placeholder or any non-numeric text gives a null key.
 * Rows match by player id, their content is compared on the five stat strings, and the table id
 * tells the layout manager which table the row belongs to.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

class FootballPlayerKickoffReturnStats(private val sportsTableLayoutMangerTableId: Int, player: PrimpyGameDetailsStatsPlayer) : IFootballStatsItem,
    ITableLayoutItem {
    companion object {
        /**
         * Sort key: returns. A missing value sorts as null.
         */
        val KICKOFF_RETURN_PERFORMANCES_COMPARATOR: (FootballPlayerKickoffReturnStats) -> Comparable<*>? = { it.totalkickoffsReturn.toIntOrNull() }
        /**
         * Sort key: touchdowns. A missing value sorts as null.
         */
        val KICKOFF_RETURN_TD_COMPARATOR: (FootballPlayerKickoffReturnStats) -> Comparable<*>? = { it.touchDowns.toIntOrNull() }
        /**
         * Sort key: yards. A missing value sorts as null.
         */
        val KICKOFF_RETURN_YARDS_COMPARATOR: (FootballPlayerKickoffReturnStats) -> Comparable<*>? = { it.yards.toIntOrNull() }
        // Shown in place of any stat value that is missing.
        private val EMPTY_STATE = SportCaster.getInstance().getString(R.string.empty_data)
    }

    /**
     * A missing id becomes 0, so two players without ids are treated as the same item by
     * areItemsSame.
     */
    val playerId: Int = player.playerId ?: 0
    val playerNameForSorting: String = player.lastName ?: EMPTY_STATE
    /**
     * Only the first character of the first name is passed; a null or empty first name passes
     * null.
     */
    val playerDisplayName: CharSequence = PlayerUtils.getPlayerNameInitialLastPositionSpan(player.firstName?.firstOrNull()?.toString(), player.lastName, null)
    val playerFullName: String = PlayerUtils.buildFullName(player.firstName, player.lastName)
    /**
     * Example: 4 returns gives "4"; a missing stats list, assets or returns value gives
     * EMPTY_STATE, which the returns sort key then turns into null.
     */
    val totalkickoffsReturn: String = player.playerStats?.firstOrNull()?.assets?.footballKickoffReturning?.returns?.toString() ?: EMPTY_STATE
    val average: String = player.playerStats?.firstOrNull()?.assets?.footballKickoffReturning?.average?.toString() ?: EMPTY_STATE
    val longYards: String = player.playerStats?.firstOrNull()?.assets?.footballKickoffReturning?.longYards?.toString() ?: EMPTY_STATE
    val touchDowns: String = player.playerStats?.firstOrNull()?.assets?.footballKickoffReturning?.touchdowns?.toString() ?: EMPTY_STATE
    val yards: String = player.playerStats?.firstOrNull()?.assets?.footballKickoffReturning?.yards?.toString() ?: EMPTY_STATE

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }

    /**
     * Identity is the player id alone; the table id is not checked, so the same player in two
     * tables counts as the same item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is FootballPlayerKickoffReturnStats && playerId == other.playerId
    }

    /**
     * Name, id and table id are left out; only the five displayed stat strings decide whether
     * content changed.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val result = other as FootballPlayerKickoffReturnStats
        return (
            totalkickoffsReturn == result.totalkickoffsReturn &&
                average == result.average &&
                longYards == result.longYards &&
                touchDowns == result.touchDowns &&
                yards == result.yards
            )
    }
}
