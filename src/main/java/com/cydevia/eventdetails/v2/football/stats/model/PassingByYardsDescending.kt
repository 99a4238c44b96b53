/*
 * Ranks passing rows by yards, most first, comparing the toIntOrNull values so that text digits
 * are ordered as numbers.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPassingStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerPassingStats] objects descending by their yards
 */
class PassingByYardsDescending<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val firstPlayer = first as FootballPlayerPassingStats
        val secondPlayer = second as FootballPlayerPassingStats
        // With "300" and "95", the numeric compare puts 300 first, where a plain text compare
        // would put "95" first; null from a failed parse sorts last.
        return compareValues(secondPlayer.yards.toIntOrNull(), firstPlayer.yards.toIntOrNull())
    }
}
