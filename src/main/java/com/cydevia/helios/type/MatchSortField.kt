/*
 * Maps the GraphQL enum MatchSortField, the three fields matches can be sorted by, onto a Kotlin
 * enum. UNKNOWN__ stands in for any other raw value.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType
import kotlin.ReplaceWith

enum class MatchSortField(val rawValue: String) {
    STATUS("STATUS"),
    SCHEDULED_TIME("SCHEDULED_TIME"),
    ID("ID"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists only STATUS, SCHEDULED_TIME and ID; UNKNOWN__ is not a schema value.
         */
        val type: EnumType = EnumType(
            name = "MatchSortField",
            values = listOf(
                "STATUS",
                "SCHEDULED_TIME",
                "ID"
            )
        )

        val knownEntries: List<MatchSortField>
            get() = listOf(
                STATUS,
                SCHEDULED_TIME,
                ID
            )

        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<MatchSortField> {
            return knownEntries.toTypedArray()
        }

        fun safeValueOf(rawValue: String): MatchSortField {
            // Exact match on rawValue. For example, "ID" gives ID, while "id" gives UNKNOWN__.
            return entries.find { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
