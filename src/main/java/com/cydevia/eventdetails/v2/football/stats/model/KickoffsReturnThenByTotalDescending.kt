/*
 * Adds a descending totalkickoffsReturn key behind a wrapped comparator, so kickoff return rows
 * the earlier key ties on are split by the larger return count.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerKickoffReturnStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerKickoffReturnStats] objects descending, first sorting given another comparator,
 * then sorting by [FootballPlayerKickoffReturnStats.totalkickoffsReturn]
 */
class KickoffsReturnThenByTotalDescending<T>(private val previousComparator: Comparator<T>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // The earlier key has priority, and the return count is parsed only when that key gives 0.
        val prev = previousComparator.compare(first, second)
        return if (prev != 0) prev else {
            val firstPlayer = first as FootballPlayerKickoffReturnStats
            val secondPlayer = second as FootballPlayerKickoffReturnStats
            // The swapped arguments make it descending: for a tie, "5" against "3" returns
            // negative, so 5 goes first, while an unparseable count becomes null and drops below
            // every number.
            compareValues(secondPlayer.totalkickoffsReturn.toIntOrNull(), firstPlayer.totalkickoffsReturn.toIntOrNull())
        }
    }
}
