/*
 * Orders tackle stats by totalTackles parsed as an integer, highest first.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerTackleStats
import kotlin.comparisons.compareValues

class TotalTacklesDescendingComparator : Comparator<FootballPlayerTackleStats> {
    override fun compare(first: FootballPlayerTackleStats, second: FootballPlayerTackleStats): Int {
        // Swapped arguments give descending order; unparsable text becomes null and sorts last,
        // e.g. "12", "7", "n/a".
        return compareValues(second.totalTackles.toIntOrNull(), first.totalTackles.toIntOrNull())
    }
}
