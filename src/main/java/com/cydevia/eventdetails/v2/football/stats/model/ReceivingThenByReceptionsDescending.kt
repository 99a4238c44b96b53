/*
 * Adds a descending reception key after a wrapped comparator, so receiving rows that tie on the
 * earlier key show the most receptions first.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerReceivingStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerReceivingStats] objects descending, first sorting given another comparator,
 * then sorting by [FootballPlayerReceivingStats.reception]
 */
class ReceivingThenByReceptionsDescending<T>(private val previousComparator: Comparator<T>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // Any nonzero earlier result is kept, so receptions only split ties.
        val prev = previousComparator.compare(first, second)
        return if (prev != 0) prev else {
            val firstPlayer = first as FootballPlayerReceivingStats
            val secondPlayer = second as FootballPlayerReceivingStats
            // For a tie, receptions "9" and "6" give compareValues(6, 9), which is negative, so 9
            // goes first; text that does not parse becomes null and sorts after all numbers.
            compareValues(secondPlayer.reception.toIntOrNull(), firstPlayer.reception.toIntOrNull())
        }
    }
}
