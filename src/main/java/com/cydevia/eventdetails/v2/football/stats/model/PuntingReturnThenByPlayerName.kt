/*
 * Settles the ties a wrapped comparator leaves among punt return rows by comparing
 * playerNameForSorting in ascending order, so it fits last in a chain.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPuntingReturnStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerPuntingReturnStats] objects, first sorting given another comparator, then sorting
 * by [FootballPlayerPuntingReturnStats.playerNameForSorting]
 */
class PuntingReturnThenByPlayerName<T>(private val previousComparator: Comparator<T>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // A nonzero value from the wrapped comparator is returned at once, so the name never
        // overrides it.
        val prev = previousComparator.compare(first, second)
        return if (prev != 0) prev else {
            // The casts are reached only on ties and throw ClassCastException for elements that
            // are not FootballPlayerPuntingReturnStats.
            val firstPlayer = first as FootballPlayerPuntingReturnStats
            val secondPlayer = second as FootballPlayerPuntingReturnStats
            compareValues(firstPlayer.playerNameForSorting, secondPlayer.playerNameForSorting)
        }
    }
}
