/*
 * Orders kickoff return rows by yards, highest first, after parsing the text values with
 * toIntOrNull; elements must be FootballPlayerKickoffReturnStats.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerKickoffReturnStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerKickoffReturnStats] objects descending by their yards
 */
class KickoffsReturnByYardsDescending<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val firstPlayer = first as FootballPlayerKickoffReturnStats
        val secondPlayer = second as FootballPlayerKickoffReturnStats
        // With yards "85" and "120", compareValues(120, 85) is positive, so the 120-yard row comes
        // first; non-numeric yards become null and sort after every number.
        return compareValues(secondPlayer.yards.toIntOrNull(), firstPlayer.yards.toIntOrNull())
    }
}
