/*
 * Orders punting rows so the largest totalPunts comes first, parsing the text totals with
 * toIntOrNull; elements must be FootballPlayerPuntingStats.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPuntingStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerPuntingStats] objects descending by their totalPunts
 */
class PuntingByTotalPuntsDescending<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val firstPlayer = first as FootballPlayerPuntingStats
        val secondPlayer = second as FootballPlayerPuntingStats
        // Comparing "8" with "10" gives compareValues(10, 8), which is positive, so 10 goes first;
        // a total that does not parse becomes null and sorts after all numbers.
        return compareValues(secondPlayer.totalPunts.toIntOrNull(), firstPlayer.totalPunts.toIntOrNull())
    }
}
