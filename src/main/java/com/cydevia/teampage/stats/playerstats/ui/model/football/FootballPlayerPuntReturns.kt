/*
 * Presents one player's punt return totals, fair catches included, as text for the special punt
 * returns table, and each null stat becomes the shared empty-data string. Rows compare on raw
 * yards, then returns, then the reversed sort name.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.football

import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballPuntReturning
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cysario.sclib.R

class FootballPlayerPuntReturns(private val stats: FootballPuntReturning, private val nameSort: String) : IComparablePlayerStats<FootballPlayerPuntReturns>  {

    companion object {
        /**
         * Evaluated once, on first use of the class, so every row shows the same placeholder.
         */
        private val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
    }

    val yards: String
    val returns: String
    val fairCatches: String
    val average: String
    val longYards: String
    val touchdowns: String

    init
    {
        yards = stats.yards?.toString() ?: emptyData
        returns = stats.returns?.toString() ?: emptyData
        fairCatches = stats.fairCatches?.toString() ?: emptyData
        average = stats.average?.toString() ?: emptyData
        longYards = stats.longYards?.toString() ?: emptyData
        touchdowns = stats.touchdowns?.toString() ?: emptyData
    }

    override fun getTableId(): Int = PlayerStatsTableIds.SPECIAL_PUNT_RETURNS.tableId

    override fun compareTo(other: FootballPlayerPuntReturns): Int {
        var compVal = compareValues(stats.yards, other.stats.yards)
        if (compVal != 0) return compVal
        // Reached only when yards are equal, including when both are null; fair catches, average
        // and long yards play no part in ordering.
        compVal = compareValues(stats.returns, other.stats.returns)
        if (compVal != 0) return compVal
        compVal = compareValues(nameSort, other.nameSort)
        return -1 * compVal
    }
}
