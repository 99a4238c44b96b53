/*
 * Gives each home segment a string label; the default is the first entry, FOR_YOU.
 */
package com.cydevia.leaguesections.home.viewmodel

enum class HomeSegment(val value: String) {
    FOR_YOU("For you"),
    FOLLOWING("Following"),
    TRENDING("Trending");

    companion object {
        fun toList(): List<HomeSegment> = entries

        val default: HomeSegment
            get() = entries.first()

        /**
         * Matching is exact and case-sensitive, so a label with no match throws
         * NoSuchElementException.
         */
        fun fromString(value: String): HomeSegment = entries.first { it.value == value }
    }
}
