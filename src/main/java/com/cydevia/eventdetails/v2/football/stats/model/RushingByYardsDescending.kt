/*
 * Orders rushing rows by yards, highest first, comparing the toIntOrNull values of the yard text;
 * elements must be FootballPlayerRushingStats.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerRushingStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerRushingStats] objects descending by their yards
 */
class RushingByYardsDescending<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val firstPlayer = first as FootballPlayerRushingStats
        val secondPlayer = second as FootballPlayerRushingStats
        // The second element is passed first to reverse the order, and a null from a failed parse
        // counts below any number, so rows with unparseable yards come last.
        return compareValues(secondPlayer.yards.toIntOrNull(), firstPlayer.yards.toIntOrNull())
    }
}
