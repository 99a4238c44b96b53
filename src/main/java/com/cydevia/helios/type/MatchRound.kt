/*
 * Maps the GraphQL enum MatchRound, covering qualifying stages, numbered rounds, knockout stages
 * and placement finals, onto a Kotlin enum. UNKNOWN__ catches values the client does not
 * recognise. safeValueOf turns raw strings into constants without throwing. The schema descriptor
 * and knownEntries list only the nineteen schema values. Declaration order is the order of
 * entries, and safeValueOf searches in that order.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType
import kotlin.ReplaceWith

/**
 * Each rawValue is spelled exactly like its constant's name, so a lookup by rawValue returns the
 * same constant that a lookup by name would.
 */
enum class MatchRound(val rawValue: String) {
    QUALIFICATION("QUALIFICATION"),
    QUALIFICATION_FINAL("QUALIFICATION_FINAL"),
    QUALIFICATION_ROUND_1("QUALIFICATION_ROUND_1"),
    QUALIFICATION_ROUND_2("QUALIFICATION_ROUND_2"),
    ROUND_1("ROUND_1"),
    ROUND_2("ROUND_2"),
    ROUND_3("ROUND_3"),
    ROUND_OF_256("ROUND_OF_256"),
    ROUND_OF_128("ROUND_OF_128"),
    ROUND_OF_64("ROUND_OF_64"),
    ROUND_OF_32("ROUND_OF_32"),
    ROUND_OF_16("ROUND_OF_16"),
    QUARTERFINAL("QUARTERFINAL"),
    SEMIFINAL("SEMIFINAL"),
    FINAL("FINAL"),
    THIRD_PLACE_PLAYOFF("THIRD_PLACE_PLAYOFF"),
    THIRD_PLACE_FINAL("THIRD_PLACE_FINAL"),
    FIFTH_PLACE_FINAL("FIFTH_PLACE_FINAL"),
    SEVENTH_PLACE_FINAL("SEVENTH_PLACE_FINAL"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Nineteen schema names, in the same order as the constants; UNKNOWN__ is excluded. Adding
         * a round means updating this list and knownEntries together.
         */
        val type: EnumType = EnumType(
            name = "MatchRound",
            values = listOf(
                "QUALIFICATION",
                "QUALIFICATION_FINAL",
                "QUALIFICATION_ROUND_1",
                "QUALIFICATION_ROUND_2",
                "ROUND_1",
                "ROUND_2",
                "ROUND_3",
                "ROUND_OF_256",
                "ROUND_OF_128",
                "ROUND_OF_64",
                "ROUND_OF_32",
                "ROUND_OF_16",
                "QUARTERFINAL",
                "SEMIFINAL",
                "FINAL",
                "THIRD_PLACE_PLAYOFF",
                "THIRD_PLACE_FINAL",
                "FIFTH_PLACE_FINAL",
                "SEVENTH_PLACE_FINAL"
            )
        )

        /**
         * A new list is built on every read. It holds the nineteen real rounds, from QUALIFICATION
         * through SEVENTH_PLACE_FINAL.
         */
        val knownEntries: List<MatchRound>
            get() = listOf(
                QUALIFICATION,
                QUALIFICATION_FINAL,
                QUALIFICATION_ROUND_1,
                QUALIFICATION_ROUND_2,
                ROUND_1,
                ROUND_2,
                ROUND_3,
                ROUND_OF_256,
                ROUND_OF_128,
                ROUND_OF_64,
                ROUND_OF_32,
                ROUND_OF_16,
                QUARTERFINAL,
                SEMIFINAL,
                FINAL,
                THIRD_PLACE_PLAYOFF,
                THIRD_PLACE_FINAL,
                FIFTH_PLACE_FINAL,
                SEVENTH_PLACE_FINAL
            )

        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<MatchRound> {
            // This gives the same nineteen values as knownEntries, in array form.
            return knownEntries.toTypedArray()
        }

        fun safeValueOf(rawValue: String): MatchRound {
            // A linear, case-sensitive search over all entries. For example, "ROUND_OF_16" gives
            // ROUND_OF_16, but "ROUND_OF_8" is not declared and so falls back to UNKNOWN__.
            return entries.find { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
