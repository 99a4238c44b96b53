/*
 * Orders punting rows that a wrapped comparator treats as equal by ascending playerNameForSorting,
 * returning every other wrapped result unchanged.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPuntingStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerPuntingStats] objects, first sorting given another comparator, then sorting
 * by [FootballPlayerPuntingStats.playerNameForSorting]
 */
class PuntingThenByPlayerName<T>(private val previousComparator: Comparator<T>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // Only a 0 here lets the name decide; any other value already fixes the order.
        val prev = previousComparator.compare(first, second)
        return if (prev != 0) prev else {
            val firstPlayer = first as FootballPlayerPuntingStats
            val secondPlayer = second as FootballPlayerPuntingStats
            // The names are compared in natural order, first then second, so this key runs
            // ascending rather than descending.
            compareValues(firstPlayer.playerNameForSorting, secondPlayer.playerNameForSorting)
        }
    }
}
