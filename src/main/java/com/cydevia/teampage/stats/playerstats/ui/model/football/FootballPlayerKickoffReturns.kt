/*
 * Holds one player's kickoff return totals as display strings for the special kickoff returns
 * table, with the shared empty-data text for any null stat. compareTo ranks rows on the raw
 * numbers: yards first, then returns, then the sort name.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.football

import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballKickoffReturning
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cysario.sclib.R

class FootballPlayerKickoffReturns(private val stats: FootballKickoffReturning, private val nameSort: String) : IComparablePlayerStats<FootballPlayerKickoffReturns> {

    companion object {
        /**
         * Loaded once for the class from the app instance and shared by every row.
         */
        private val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
    }

    val yards: String
    val returns: String
    val average: String
    val longYards: String
    val touchdowns: String

    init
    {
        yards = stats.yards?.toString() ?: emptyData
        returns = stats.returns?.toString() ?: emptyData
        average = stats.average?.toString() ?: emptyData
        longYards = stats.longYards?.toString() ?: emptyData
        touchdowns = stats.touchdowns?.toString() ?: emptyData
    }

    override fun getTableId(): Int = PlayerStatsTableIds.SPECIAL_KICKOFF_RETURNS.tableId

    override fun compareTo(other: FootballPlayerKickoffReturns): Int {
        var compVal = compareValues(stats.yards, other.stats.yards)
        if (compVal != 0) return compVal
        compVal = compareValues(stats.returns, other.stats.returns)
        if (compVal != 0) return compVal
        compVal = compareValues(nameSort, other.nameSort)
        // The negation flips only the name step, so rows with equal yards and returns order names
        // from Z toward A.
        return -1 * compVal
    }
}
