/*
 * Orders kicking rows so the highest fieldGoalsAttempted comes first; every element must be a
 * FootballPlayerKickingStats, or the casts throw.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerKickingStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerKickingStats] objects descending by their fieldGoalsAttempted
 */
class KickingByFieldGoalsAttemptedDescending<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val firstPlayer = first as FootballPlayerKickingStats
        val secondPlayer = second as FootballPlayerKickingStats
        // Unlike the text-based comparators, this value is compared as it is, with no toIntOrNull,
        // so its type's own ordering decides, reversed by the swapped arguments.
        return compareValues(secondPlayer.fieldGoalsAttempted, firstPlayer.fieldGoalsAttempted)
    }
}
