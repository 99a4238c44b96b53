/*
 * Wraps one player's football rushing stats as a stats-table row. Each display string is computed
 * once from the stats, and the companion's placeholder is used when a value is null. compareTo
 * ranks by yards, then by attempts, then by name reversed.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.football

import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballRushing
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cysario.sclib.R

class FootballPlayerRushing(private val stats: FootballRushing, private val nameSort: String) : IComparablePlayerStats<FootballPlayerRushing> {

    val yards = stats.yards?.toString() ?: emptyData
    val attempts = stats.attempts?.toString() ?: emptyData
    val average = stats.yardsPerAttempt?.toString() ?: emptyData
    val longYards = stats.longYards?.toString() ?: emptyData
    val touchdowns = stats.touchdowns?.toString() ?: emptyData

    companion object {
        /**
         * Resolved when the class is first used, and shared by all rows of this type.
         */
        private val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
    }

    override fun compareTo(other: FootballPlayerRushing): Int {
        // A null yards value ranks below any number, including 0.
        val yardsComparison = compareValues(stats.yards, other.stats.yards)
        if (yardsComparison != 0) {
            return yardsComparison
        }
        // Example: with 100 yards each, 12 attempts against 15 gives a negative result, so this
        // row compares lower.
        val attemptsComparison = compareValues(stats.attempts, other.stats.attempts)
        if (attemptsComparison != 0) {
            return attemptsComparison
        }
        // Ties are broken by name in reverse order
        return compareValues(nameSort, other.nameSort) * -1
    }

    override fun getTableId(): Int = PlayerStatsTableIds.OFFENSE_RUSHING.tableId
}
