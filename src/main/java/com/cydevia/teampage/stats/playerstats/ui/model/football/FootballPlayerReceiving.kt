/*
 * Wraps one player's football receiving stats as a stats-table row. Display strings are fixed when
 * the object is built, and a shared placeholder stands in for any null stat. compareTo orders rows
 * by yards, then by receptions, then by name reversed.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.football

import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballReceiving
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cysario.sclib.R

class FootballPlayerReceiving(private val stats: FootballReceiving, private val nameSort: String) : IComparablePlayerStats<FootballPlayerReceiving> {

    val yards = stats.yards?.toString() ?: emptyData
    val targets = stats.targets?.toString() ?: emptyData
    val average = stats.yardsPerReception?.toString() ?: emptyData
    val longYards = stats.longYards?.toString() ?: emptyData
    val touchdowns = stats.touchdowns?.toString() ?: emptyData
    val receptions = stats.receptions?.toString() ?: emptyData

    companion object {
        /**
         * Read once, when the class is first used, and shared by every instance of this class.
         */
        private val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
    }

    override fun compareTo(other: FootballPlayerReceiving): Int {
        // compareValues ranks null below any number, so a player with null yards ranks below one
        // with 0 yards.
        val yardsComparison = compareValues(stats.yards, other.stats.yards)
        if (yardsComparison != 0) {
            return yardsComparison
        }
        // Example: with yards equal at 80 each, 5 receptions against 7 gives a negative result, so
        // the row with fewer catches compares lower.
        val receptionsComparison = compareValues(stats.receptions, other.stats.receptions)
        if (receptionsComparison != 0) {
            return receptionsComparison
        }
        // Ties are broken by name in reverse order
        return compareValues(nameSort, other.nameSort) * -1
    }

    /**
     * This is the same table id that FootballReceivingHeader returns, which places header and rows
     * in one table.
     */
    override fun getTableId(): Int = PlayerStatsTableIds.OFFENSE_RECEIVING.tableId
}
