/*
 * Splits kicking rows that a wrapped comparator calls equal by playerNameForSorting in ascending
 * order, leaving all other results as they are.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerKickingStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerKickingStats] objects, first sorting given another comparator, then sorting
 * by [FootballPlayerKickingStats.playerNameForSorting]
 */
class KickingThenByPlayerName<T>(private val previousComparator: Comparator<T>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // The name is consulted only when this is 0, so the wrapped key always has priority.
        val prev = previousComparator.compare(first, second)
        return if (prev != 0) prev else {
            val firstPlayer = first as FootballPlayerKickingStats
            val secondPlayer = second as FootballPlayerKickingStats
            // The arguments are in natural order here, unlike the descending keys, so names run
            // ascending.
            compareValues(firstPlayer.playerNameForSorting, secondPlayer.playerNameForSorting)
        }
    }
}
