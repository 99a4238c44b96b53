/*
 * A tiebreak for kickoff return rows: the wrapped comparator decides, and rows it leaves equal
 * fall back to ascending playerNameForSorting.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerKickoffReturnStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerKickoffReturnStats] objects, first sorting given another comparator, then sorting
 * by [FootballPlayerKickoffReturnStats.playerNameForSorting]
 */
class KickoffsReturnThenByPlayerName<T>(private val previousComparator: Comparator<T>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // A nonzero result here is final; only 0 reaches the name comparison.
        val prev = previousComparator.compare(first, second)
        return if (prev != 0) prev else {
            // These casts run only on ties and throw ClassCastException for anything that is not a
            // FootballPlayerKickoffReturnStats.
            val firstPlayer = first as FootballPlayerKickoffReturnStats
            val secondPlayer = second as FootballPlayerKickoffReturnStats
            compareValues(firstPlayer.playerNameForSorting, secondPlayer.playerNameForSorting)
        }
    }
}
