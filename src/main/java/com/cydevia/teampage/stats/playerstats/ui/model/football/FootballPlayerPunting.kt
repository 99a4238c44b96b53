/*
 * Converts one player's punting stats to display strings for the special punting table, using the
 * shared empty-data text wherever a value is null. Ordering looks only at the punt count and then
 * the sort name.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.football

import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballPunting
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cysario.sclib.R

class FootballPlayerPunting(private val stats: FootballPunting, private val nameSort: String) : IComparablePlayerStats<FootballPlayerPunting> {

    companion object {
        private val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
    }

    val num: String
    val average: String
    val netAverage: String
    val touchbacks: String
    val i20: String
    val longYards: String

    init
    {
        // The punt count is shown here as num, and it is the only stat compareTo ranks by.
        num = stats.punts?.toString() ?: emptyData
        average = stats.puntAverage?.toString() ?: emptyData
        netAverage = stats.puntNetAverage?.toString() ?: emptyData
        touchbacks = stats.touchbacks?.toString() ?: emptyData
        i20 = stats.inside20?.toString() ?: emptyData
        longYards = stats.longYards?.toString() ?: emptyData
    }

    override fun getTableId(): Int = PlayerStatsTableIds.SPECIAL_PUNTING.tableId

    override fun compareTo(other: FootballPlayerPunting): Int {
        var compVal = compareValues(stats.punts, other.stats.punts)
        if (compVal != 0) return compVal
        compVal = compareValues(nameSort, other.nameSort)
        // Negated so that equal punt counts order names in reverse, while counts stay ascending
        // with null lowest.
        return -1 * compVal
    }
}
