/*
 * Orders interception rows so the most interceptions come first, reading each text count with
 * toIntOrNull; every element must be a FootballPlayerInterceptionStats, or the casts throw
 * ClassCastException.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerInterceptionStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerInterceptionStats] objects descending by their interceptions
 */
class InterceptionsByTotalDescending<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val firstPlayer = first as FootballPlayerInterceptionStats
        val secondPlayer = second as FootballPlayerInterceptionStats
        // The arguments are swapped to sort descending: "12" against "7" puts 12 first by number,
        // not text, and a count that does not parse becomes null and sorts last.
        return compareValues(secondPlayer.totalInterceptions.toIntOrNull(), firstPlayer.totalInterceptions.toIntOrNull())
    }
}
