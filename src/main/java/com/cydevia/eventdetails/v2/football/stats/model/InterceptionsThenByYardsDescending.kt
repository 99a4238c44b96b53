/*
 * Adds a descending yards key to interception rows: the wrapped comparator decides first, and only
 * the pairs it calls equal are split by yards.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerInterceptionStats

import kotlin.comparisons.compareValues

/**
 * Comparator to sort [FootballPlayerInterceptionStats] objects descending, first sorting given another comparator,
 * then sorting by [FootballPlayerInterceptionStats.yards]
 */
class InterceptionsThenByYardsDescending<T>(private val previousComparator: Comparator<T>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val prev = previousComparator.compare(first, second)
        return if (prev != 0) prev else {
            val firstPlayer = first as FootballPlayerInterceptionStats
            val secondPlayer = second as FootballPlayerInterceptionStats
            // For a tie, yards "40" against "15" gives compareValues(15, 40), which is negative,
            // so 40 comes first; yards that do not parse become null and go last.
            compareValues(secondPlayer.yards.toIntOrNull(), firstPlayer.yards.toIntOrNull())
        }
    }
}
