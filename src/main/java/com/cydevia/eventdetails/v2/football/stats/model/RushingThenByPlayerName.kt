/*
 * Resolves the ties a wrapped comparator leaves among rushing rows by ascending
 * playerNameForSorting, so it is meant to sit last in a chain.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerRushingStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerRushingStats] objects, first sorting given another comparator, then sorting
 * by [FootballPlayerRushingStats.playerNameForSorting]
 */
class RushingThenByPlayerName<T>(private val previousComparator: Comparator<T>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // The wrapped result is returned whenever it is nonzero, so names never reorder rows the
        // earlier keys already separate.
        val prev = previousComparator.compare(first, second)
        return if (prev != 0) prev else {
            val firstPlayer = first as FootballPlayerRushingStats
            val secondPlayer = second as FootballPlayerRushingStats
            // The natural argument order makes the names ascend, opposite to the swapped numeric
            // keys beside it.
            compareValues(firstPlayer.playerNameForSorting, secondPlayer.playerNameForSorting)
        }
    }
}
