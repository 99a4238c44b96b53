/*
 * Chains a descending attempts key after a wrapped comparator, ordering rushing rows that tie on
 * the earlier key by more attempts first.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerRushingStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerRushingStats] objects descending, first sorting given another comparator,
 * then sorting by [FootballPlayerRushingStats.attempts]
 */
class RushingThenByAttemptsDescending<T>(private val previousComparator: Comparator<T>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // Attempts are parsed only when the wrapped comparator returns 0, so the earlier key
        // always has priority.
        val prev = previousComparator.compare(first, second)
        return if (prev != 0) prev else {
            val firstPlayer = first as FootballPlayerRushingStats
            val secondPlayer = second as FootballPlayerRushingStats
            // Unlike the passing attempts comparator, this one parses with toIntOrNull: for a tie,
            // "20" outranks "9" numerically, and unparseable attempts become null and go last.
            compareValues(secondPlayer.attempts.toIntOrNull(), firstPlayer.attempts.toIntOrNull())
        }
    }
}
