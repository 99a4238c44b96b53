/*
 * Chains a descending attempts key after a wrapped comparator, so passing rows tied on the earlier
 * key are ordered by more attempts first.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPassingStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerPassingStats] objects descending, first sorting given another comparator,
 * then sorting by [FootballPlayerPassingStats.attempts]
 */
class PassingThenByAttemptsDescending<T>(private val previousComparator: Comparator<T>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // Only a 0 from the wrapped comparator lets attempts decide.
        val prev = previousComparator.compare(first, second)
        return if (prev != 0) prev else {
            val firstPlayer = first as FootballPlayerPassingStats
            val secondPlayer = second as FootballPlayerPassingStats
            // Attempts are compared as they are, with no toIntOrNull, so the field's own type
            // ordering applies, reversed by taking the second element first.
            compareValues(secondPlayer.attempts, firstPlayer.attempts)
        }
    }
}
