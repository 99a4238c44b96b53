/*
 * Wraps one player's defensive stats as a tackles-table row. The display strings are built at
 * construction, and missing values fall back to the shared placeholder. Only total tackles decide
 * the order, with reversed name as the tie-break.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.football

import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballDefense
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cysario.sclib.R

class FootballPlayerTackles(private val stats: FootballDefense, private val nameSort: String) : IComparablePlayerStats<FootballPlayerTackles> {

    val totalTackles = stats.totalTackles?.toString() ?: emptyData
    val soloTackles = stats.tackles?.toString() ?: emptyData
    val assists = stats.assists?.toString() ?: emptyData
    /**
     * Sacks already arrive as text, so a blank string also gets the placeholder, as well as null.
     */
    val sacks = stats.sacks?.takeIf { it.isNotBlank() } ?: emptyData
    val forcedFumbles = stats.fumblesForced?.toString() ?: emptyData

    companion object {
        private val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
    }

    override fun compareTo(other: FootballPlayerTackles): Int {
        // There is no secondary stat here, so equal totals, or two null totals, go straight to the
        // reversed name comparison.
        val totalTacklesComparison = compareValues(stats.totalTackles, other.stats.totalTackles)
        if (totalTacklesComparison != 0) {
            return totalTacklesComparison
        }
        // Ties are broken by name in reverse order
        return compareValues(nameSort, other.nameSort) * -1
    }

    /**
     * This matches FootballTacklesHeader, so this header and these rows share one table id.
     */
    override fun getTableId(): Int = PlayerStatsTableIds.DEFENSE_TACKLES.tableId
}
