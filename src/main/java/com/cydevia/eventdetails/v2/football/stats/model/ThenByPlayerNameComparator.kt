/*
 * Adds a tie-break to the wrapped comparator: players it ranks equal are ordered by
 * playerNameForSorting.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerTackleStats
import kotlin.comparisons.compareValues

class ThenByPlayerNameComparator(private val previous: Comparator<FootballPlayerTackleStats>) : Comparator<FootballPlayerTackleStats> {
    override fun compare(first: FootballPlayerTackleStats, second: FootballPlayerTackleStats): Int {
        val previous = previous.compare(first, second)
        // compareValues puts a null name before any non-null one.
        return if (previous != 0) previous
        else compareValues(first.playerNameForSorting, second.playerNameForSorting)
    }
}
