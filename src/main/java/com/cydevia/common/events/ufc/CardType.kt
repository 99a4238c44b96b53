/*
 * Maps raw card strings onto CardType constants, falling back to UNKNOWN, and orders cards by
 * displayOrder.
 */
package com.cydevia.common.events.ufc

import java.util.Comparator

/**
 * Represents the different "cards" or broadcast segments of a UFC event.
 */
enum class CardType(val rawValue: String, val displayOrder: Int) {
    MAIN("Main", 0),
    PRELIM("Prelims1", 1),
    EARLY_PRELIM("Prelims2", 2),
    UNKNOWN("Unknown", 3);

    companion object {
        fun fromRawValue(rawValue: String): CardType {
            // Matching is exact and case-sensitive, so "Prelims1" gives PRELIM but "prelims1"
            // gives UNKNOWN.
            return values().find { it.rawValue == rawValue } ?: UNKNOWN
        }

        /**
         * Sorts MAIN first and UNKNOWN last.
         */
        val displayOrderComparator: Comparator<CardType> = Comparator { o1, o2 ->
            o1.displayOrder.compareTo(o2.displayOrder)
        }
    }
}
