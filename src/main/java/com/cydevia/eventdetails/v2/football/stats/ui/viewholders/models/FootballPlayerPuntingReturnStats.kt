/*
 * Turns one player's punt-return figures into display strings for a table row, and gives that row
 * its sort keys and diff checks. Every stat is read from the first entry of the player's stats
 * list, and a null anywhere along the way becomes a shared placeholder string. The comparators
 * parse those strings back into numbers for sorting. areItemsSame matches rows by player id, and
 * areContentsSame compares the six stat strings.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

class FootballPlayerPuntingReturnStats(
    private val sportsTableLayoutMangerTableId: Int,
    player: PrimpyGameDetailsStatsPlayer,
) : IFootballStatsItem, ITableLayoutItem {

    companion object {
        /**
         * Sort key: returns. A missing value sorts as null.
         */
        val PUNTING_RETURN_PERFORMANCES_COMPARATOR: (FootballPlayerPuntingReturnStats) -> Comparable<*>? = { it.totalPuntReturns.toIntOrNull() }
        /**
         * Sort key: touchdowns. A missing value sorts as null.
         */
        val PUNTING_RETURN_TD_COMPARATOR: (FootballPlayerPuntingReturnStats) -> Comparable<*>? = { it.touchDowns.toIntOrNull() }
        /**
         * Sort key: yards. A missing value sorts as null.
         */
        val PUNTING_RETURN_YARDS_COMPARATOR: (FootballPlayerPuntingReturnStats) -> Comparable<*>? = { it.yards.toIntOrNull() }
        /**
         * Read once when the companion is first used, then shared by all rows. The sort keys turn
         * it into null unless its text parses as a number.
         */
        private val EMPTY_STATE = SportCaster.getInstance().getString(R.string.empty_data)
    }

    /**
     * A missing id becomes 0, so two players without ids count as the same item in areItemsSame.
     */
    val playerId = player.playerId ?: 0
    val playerNameForSorting = player.lastName ?: EMPTY_STATE
    val playerDisplayName =
        PlayerUtils.getPlayerNameInitialLastPositionSpan(
            player.firstName?.getOrNull(0)?.toString(),
            player.lastName,
            null
        )
    val playerFullName = PlayerUtils.buildFullName(player.firstName, player.lastName)
    /**
     * Uses only the first stats entry. For example, returns of 4 give "4", and a null anywhere in
     * the chain gives the placeholder.
     */
    val totalPuntReturns = player.playerStats?.firstOrNull()?.assets?.footballPuntReturning?.returns?.toString() ?: EMPTY_STATE
    val average = player.playerStats?.firstOrNull()?.assets?.footballPuntReturning?.average?.toString() ?: EMPTY_STATE
    val fairCatches = player.playerStats?.firstOrNull()?.assets?.footballPuntReturning?.fairCatches?.toString() ?: EMPTY_STATE
    val longYards = player.playerStats?.firstOrNull()?.assets?.footballPuntReturning?.longYards?.toString() ?: EMPTY_STATE
    val touchDowns = player.playerStats?.firstOrNull()?.assets?.footballPuntReturning?.touchdowns?.toString() ?: EMPTY_STATE
    val yards = player.playerStats?.firstOrNull()?.assets?.footballPuntReturning?.yards?.toString() ?: EMPTY_STATE

    override fun areItemsSame(newItem: IDiffCompare): Boolean {
        return (newItem is FootballPlayerPuntingReturnStats) && (this.playerId == newItem.playerId)
    }

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }

    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        // Casts without a check, so newItem must already be this type. The name fields are not
        // compared, only the six stat strings.
        val otherItem = newItem as FootballPlayerPuntingReturnStats
        return this.totalPuntReturns == otherItem.totalPuntReturns &&
                this.average == otherItem.average &&
                this.longYards == otherItem.longYards &&
                this.fairCatches == otherItem.fairCatches &&
                this.touchDowns == otherItem.touchDowns &&
                this.yards == otherItem.yards
    }
}
