/*
 * Maps the GraphQL enum MatchExtendedStatus onto a Kotlin enum of eighteen schema values plus the
 * catch-all UNKNOWN__. Incoming strings go through safeValueOf, so a status the server adds later
 * becomes UNKNOWN__ rather than an exception. The schema descriptor and knownEntries expose the
 * eighteen real values and exclude the catch-all. Callers switching on this enum need a branch for
 * UNKNOWN__.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType
import kotlin.ReplaceWith

enum class MatchExtendedStatus(val rawValue: String) {
    NOT_STARTED("NOT_STARTED"),
    MATCH_ABOUT_TO_START("MATCH_ABOUT_TO_START"),
    START_DELAYED("START_DELAYED"),
    STARTED("STARTED"),
    FIRST_SET("FIRST_SET"),
    SECOND_SET("SECOND_SET"),
    THIRD_SET("THIRD_SET"),
    FOURTH_SET("FOURTH_SET"),
    FIFTH_SET("FIFTH_SET"),
    INTERRUPTED("INTERRUPTED"),
    SUSPENDED("SUSPENDED"),
    ENDED("ENDED"),
    WALKOVER("WALKOVER"),
    RETIRED("RETIRED"),
    DEFAULTED("DEFAULTED"),
    ABANDONED("ABANDONED"),
    CANCELLED("CANCELLED"),
    POSTPONED("POSTPONED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The eighteen names here match knownEntries one for one, but UNKNOWN__ is left out. It is
         * a client-side fallback, not a schema value.
         */
        val type: EnumType = EnumType(
            name = "MatchExtendedStatus",
            values = listOf(
                "NOT_STARTED",
                "MATCH_ABOUT_TO_START",
                "START_DELAYED",
                "STARTED",
                "FIRST_SET",
                "SECOND_SET",
                "THIRD_SET",
                "FOURTH_SET",
                "FIFTH_SET",
                "INTERRUPTED",
                "SUSPENDED",
                "ENDED",
                "WALKOVER",
                "RETIRED",
                "DEFAULTED",
                "ABANDONED",
                "CANCELLED",
                "POSTPONED"
            )
        )

        /**
         * A getter that allocates a new list on each access. Callers that read it in a loop may
         * want to keep one copy.
         */
        val knownEntries: List<MatchExtendedStatus>
            get() = listOf(
                NOT_STARTED,
                MATCH_ABOUT_TO_START,
                START_DELAYED,
                STARTED,
                FIRST_SET,
                SECOND_SET,
                THIRD_SET,
                FOURTH_SET,
                FIFTH_SET,
                INTERRUPTED,
                SUSPENDED,
                ENDED,
                WALKOVER,
                RETIRED,
                DEFAULTED,
                ABANDONED,
                CANCELLED,
                POSTPONED
            )

        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<MatchExtendedStatus> {
            // This returns an array copy of knownEntries, with UNKNOWN__ absent as it is there.
            return knownEntries.toTypedArray()
        }

        fun safeValueOf(rawValue: String): MatchExtendedStatus {
            // Looks through all nineteen entries by exact, case-sensitive rawValue. For example,
            // "ENDED" gives ENDED, "ended" gives UNKNOWN__, and "UNKNOWN__" itself matches its own
            // constant.
            return entries.find { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
