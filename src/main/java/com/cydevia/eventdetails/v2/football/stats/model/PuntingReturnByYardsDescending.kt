/*
 * Sorts punt return rows by yards, highest first, treating the yard text as integers; elements
 * must be FootballPlayerPuntingReturnStats or the casts throw.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPuntingReturnStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerPuntingReturnStats] objects descending by their yards
 */
class PuntingReturnByYardsDescending<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val firstPlayer = first as FootballPlayerPuntingReturnStats
        val secondPlayer = second as FootballPlayerPuntingReturnStats
        // The arguments are swapped for descending order, and null from toIntOrNull counts as
        // lower than any number, so rows with unparseable yards end up last.
        return compareValues(secondPlayer.yards.toIntOrNull(), firstPlayer.yards.toIntOrNull())
    }
}
