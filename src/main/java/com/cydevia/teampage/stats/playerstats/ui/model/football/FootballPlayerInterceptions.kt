/*
 * Turns one player's interception stats into display strings and orders players for the
 * interceptions table. Each count becomes its text, or a resource placeholder when it is null. The
 * average is yards per interception to one decimal place. compareTo ranks players by
 * interceptions, then by yards, then by name reversed.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.football

import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballDefense
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cysario.sclib.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.comparisons.compareValues

class FootballPlayerInterceptions
constructor(private val stats: FootballDefense, private val nameSort: String) :
    IComparablePlayerStats<FootballPlayerInterceptions> {
    val interceptions: String
    val interceptionYards: String
    val average: String
    val longYards: String
    val touchdowns: String


    init {
        interceptions = if (stats.interceptions == null)
            emptyData
        else
            stats.interceptions.toString()
        interceptionYards = if (stats.interceptionYards == null)
            emptyData
        else
            stats.interceptionYards.toString()
        // These locals shadow the interceptions property for the rest of init. The check below
        // therefore reads the raw nullable count, not the formatted string.
        val yards = stats.interceptionYards
        val interceptions = stats.interceptions
        // Zero interceptions gives the placeholder instead of dividing. For example, 0
        // interceptions for 12 yards shows the placeholder rather than a non-finite double.
        average = if (yards == null || interceptions == null || interceptions == 0)
            emptyData
        else {
            // Going through toString keeps the short decimal form. HALF_UP rounds to the nearest
            // tenth, halves away from zero: 45/4 = 11.25 gives 11.3, and 10/3 gives 3.3.
            BigDecimal((yards.toDouble() / interceptions.toDouble()).toString())
                .setScale(1, RoundingMode.HALF_UP)
                .toPlainString()
        }
        longYards = if (stats.interceptionLongYards == null)
            emptyData
        else
            stats.interceptionLongYards.toString()
        touchdowns = if (stats.interceptionTouchdowns == null)
            emptyData
        else
            stats.interceptionTouchdowns.toString()
    }

    // At each step, a null ranks below any number. For example, equal counts of 2 with yards of 10
    // and 30 give a negative result. Only players with equal counts and equal yards reach the
    // reversed name comparison.
    override fun compareTo(other: FootballPlayerInterceptions): Int {
        var ret =
            compareValues(stats.interceptions, other.stats.interceptions)
        if (ret != 0) {
            return ret
        }
        ret = compareValues(stats.interceptionYards, other.stats.interceptionYards)
        if (ret != 0) {
            return ret
        }
        ret = compareValues(nameSort, other.nameSort)
        return ret * -1
    }

    override fun getTableId(): Int {
        return PlayerStatsTableIds.DEFENSE_INTERCEPTIONS.getTableId()
    }

    companion object {
        private val emptyData: String = SportCaster.getInstance().getString(R.string.empty_data)
    }
}
