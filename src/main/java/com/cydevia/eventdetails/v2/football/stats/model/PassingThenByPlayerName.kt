/*
 * Resolves the ties a wrapped comparator leaves among passing rows by ascending
 * playerNameForSorting, keeping the wrapped result whenever it is nonzero.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPassingStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerPassingStats] objects, first sorting given another comparator, then sorting
 * by [FootballPlayerPassingStats.playerNameForSorting]
 */
class PassingThenByPlayerName<T>(private val previousComparator: Comparator<T>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // The wrapped comparator runs on every call; the names are read only when it reports a
        // tie.
        val prev = previousComparator.compare(first, second)
        return if (prev != 0) prev else {
            val firstPlayer = first as FootballPlayerPassingStats
            val secondPlayer = second as FootballPlayerPassingStats
            // First-then-second order keeps names ascending, while the numeric keys in this
            // package swap the two to sort descending.
            compareValues(firstPlayer.playerNameForSorting, secondPlayer.playerNameForSorting)
        }
    }
}
