/*
 * Breaks ties left by a wrapped comparator by ordering interception rows on playerNameForSorting,
 * ascending, so it belongs at the end of a chain.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerInterceptionStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerInterceptionStats] objects, first sort given another comparator, then sorting
 * by [FootballPlayerInterceptionStats.playerNameForSorting]
 */
class InterceptionsThenByPlayerName<T>(private val previousComparator: Comparator<T>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // The wrapped comparator always runs first, and any nonzero result is returned unchanged.
        val prev = previousComparator.compare(first, second)
        return if (prev != 0) prev else {
            // The casts run only on ties and throw ClassCastException if an element is not a
            // FootballPlayerInterceptionStats.
            val firstPlayer = first as FootballPlayerInterceptionStats
            val secondPlayer = second as FootballPlayerInterceptionStats
            compareValues(firstPlayer.playerNameForSorting, secondPlayer.playerNameForSorting)
        }
    }
}
