/*
 * A tiebreak for receiving rows: the wrapped comparator decides, and rows it calls equal are
 * ordered by ascending playerNameForSorting.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerReceivingStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerReceivingStats] objects, first sorting given another comparator, then sorting
 * by [FootballPlayerReceivingStats.playerNameForSorting]
 */
class ReceivingThenByPlayerName<T>(private val previousComparator: Comparator<T>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // The wrapped comparator runs on every call, and the name matters only when it returns 0.
        val prev = previousComparator.compare(first, second)
        return if (prev != 0) prev else {
            val firstPlayer = first as FootballPlayerReceivingStats
            val secondPlayer = second as FootballPlayerReceivingStats
            // This is reached only on ties, and the casts throw ClassCastException unless both
            // elements are FootballPlayerReceivingStats.
            compareValues(firstPlayer.playerNameForSorting, secondPlayer.playerNameForSorting)
        }
    }
}
