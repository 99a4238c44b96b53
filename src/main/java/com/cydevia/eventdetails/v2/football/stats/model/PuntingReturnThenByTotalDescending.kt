/*
 * Adds a descending totalPuntReturns key behind a wrapped comparator, so punt return rows tied on
 * the earlier key are ordered by the larger parsed count.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPuntingReturnStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerPuntingReturnStats] objects descending, first sorting given another comparator,
 * then sorting by [FootballPlayerPuntingReturnStats.totalPuntReturns]
 */
class PuntingReturnThenByTotalDescending<T>(private val previousComparator: Comparator<T>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // The count is parsed only when the earlier key reports a tie, so the wrapped order always
        // has priority.
        val prev = previousComparator.compare(first, second)
        return if (prev != 0) prev else {
            val firstPlayer = first as FootballPlayerPuntingReturnStats
            val secondPlayer = second as FootballPlayerPuntingReturnStats
            // For a tie, counts "4" and "2" give compareValues(2, 4), which is negative, so 4
            // precedes 2; a count that does not parse becomes null and sorts below every number.
            compareValues(secondPlayer.totalPuntReturns.toIntOrNull(), firstPlayer.totalPuntReturns.toIntOrNull())
        }
    }
}
