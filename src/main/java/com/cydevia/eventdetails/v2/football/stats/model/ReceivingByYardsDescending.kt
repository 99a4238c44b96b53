/*
 * Ranks receiving rows by yards, most first, comparing the toIntOrNull values so that digit
 * strings order as numbers.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerReceivingStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerReceivingStats] objects descending by their yards
 */
class ReceivingByYardsDescending<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val firstPlayer = first as FootballPlayerReceivingStats
        val secondPlayer = second as FootballPlayerReceivingStats
        // "110" against "60" puts 110 first numerically, where text order would put "60" first; a
        // null from a failed parse sorts after any number.
        return compareValues(secondPlayer.yards.toIntOrNull(), firstPlayer.yards.toIntOrNull())
    }
}
