package com.cydevia.teampage.stats

import kotlin.comparisons.compareValues

object SeasonTypes {
    private const val SEASON_TYPE_PRE = "pre"
    private const val SEASON_TYPE_REGULAR = "regular"
    private const val SEASON_TYPE_POST = "post"

    /**
     * Compares by year first, then by season type in the order pre, regular, post.
     * Unrecognized season types sort before all known ones.
     */
    fun compare(year1: Int?, year2: Int?, type1: String?, type2: String?): Int {
        // compareValues sorts a null year before any year, so (2023, "post") vs (2024, "pre") is
        // negative.
        compareValues(year1, year2).also { if (it != 0) return@compare it }

        val seasonTypeOrder = listOf(SEASON_TYPE_PRE, SEASON_TYPE_REGULAR, SEASON_TYPE_POST)
        // indexOf gives -1 for null or unknown types, placing them before "pre"; lowercase makes
        // the match case-insensitive.
        return seasonTypeOrder.indexOf(type1?.lowercase()).compareTo(
            seasonTypeOrder.indexOf(type2?.lowercase())
        )
    }
}
