/*
 * Builds the display strings for one player's punting row from the punting block of the first
 * stats entry, and falls back to a shared placeholder for any missing value. The single sort key
 * parses the punt average as a Double, so "42.5" sorts as 42.5, and the placeholder sorts as null
 * unless it parses. Rows match by player id and differ when any of the six stat strings differ.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

class FootballPlayerPuntingStats(
    private val sportsTableLayoutMangerTableId: Int,
    player: PrimpyGameDetailsStatsPlayer,
) : IFootballStatsItem, ITableLayoutItem {

    companion object {
        /**
         * Sort key: punt average. A missing value sorts as null.
         */
        val PUNTING_YARDS_PER_GAME_COMPARATOR: (FootballPlayerPuntingStats) -> Comparable<*>? = { it.average.toDoubleOrNull() }
        private val EMPTY_STATE = SportCaster.getInstance().getString(R.string.empty_data)
    }

    /**
     * A null id falls back to 0, so all rows without ids are treated as one item.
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
    val totalPunts = player.playerStats?.firstOrNull()?.assets?.footballPunting?.punts?.toString() ?: EMPTY_STATE
    /**
     * The average is shown with toString, and the comparator parses that text back, so both depend
     * on the same number format.
     */
    val average = player.playerStats?.firstOrNull()?.assets?.footballPunting?.puntAverage?.toString() ?: EMPTY_STATE
    val netAverage = player.playerStats?.firstOrNull()?.assets?.footballPunting?.puntNetAverage?.toString() ?: EMPTY_STATE
    val touchBacks = player.playerStats?.firstOrNull()?.assets?.footballPunting?.touchbacks?.toString() ?: EMPTY_STATE
    val inside20 = player.playerStats?.firstOrNull()?.assets?.footballPunting?.inside20?.toString() ?: EMPTY_STATE
    val longYards = player.playerStats?.firstOrNull()?.assets?.footballPunting?.longYards?.toString() ?: EMPTY_STATE

    override fun areItemsSame(newItem: IDiffCompare): Boolean {
        return (newItem is FootballPlayerPuntingStats) && (this.playerId == newItem.playerId)
    }

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }

    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        // Unchecked cast, so newItem must already be a FootballPlayerPuntingStats, for example one
        // for which areItemsSame returned true.
        val otherItem = newItem as FootballPlayerPuntingStats
        return this.totalPunts == otherItem.totalPunts &&
                this.average == otherItem.average &&
                this.netAverage == otherItem.netAverage &&
                this.touchBacks == otherItem.touchBacks &&
                this.inside20 == otherItem.inside20 &&
                this.longYards == otherItem.longYards
    }
}
