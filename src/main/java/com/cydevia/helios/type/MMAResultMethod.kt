/*
 * Maps the GraphQL enum MMAResultMethod onto a Kotlin enum, with UNKNOWN__ as a catch-all for any
 * server value the client does not list. Raw strings enter through safeValueOf. The schema
 * descriptor and knownEntries both list the eleven schema values without the catch-all.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType
import kotlin.ReplaceWith

enum class MMAResultMethod(val rawValue: String) {
    KO_TKO("KO_TKO"),
    SUBMISSION("SUBMISSION"),
    DECISION_UNANIMOUS("DECISION_UNANIMOUS"),
    DECISION_SPLIT("DECISION_SPLIT"),
    DECISION_MAJORITY("DECISION_MAJORITY"),
    TKO_DOCTORS_STOPPAGE("TKO_DOCTORS_STOPPAGE"),
    DQ("DQ"),
    COULD_NOT_CONTINUE("COULD_NOT_CONTINUE"),
    OVERTURNED("OVERTURNED"),
    OTHER("OTHER"),
    DECISION("DECISION"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The value list leaves out UNKNOWN__. It has to be kept in step with knownEntries when a
         * constant is added.
         */
        val type: EnumType = EnumType(
            name = "MMAResultMethod",
            values = listOf(
                "KO_TKO",
                "SUBMISSION",
                "DECISION_UNANIMOUS",
                "DECISION_SPLIT",
                "DECISION_MAJORITY",
                "TKO_DOCTORS_STOPPAGE",
                "DQ",
                "COULD_NOT_CONTINUE",
                "OVERTURNED",
                "OTHER",
                "DECISION"
            )
        )

        /**
         * This is a getter, so each access builds a new list. The list holds every constant except
         * UNKNOWN__.
         */
        val knownEntries: List<MMAResultMethod>
            get() = listOf(
                KO_TKO,
                SUBMISSION,
                DECISION_UNANIMOUS,
                DECISION_SPLIT,
                DECISION_MAJORITY,
                TKO_DOCTORS_STOPPAGE,
                DQ,
                COULD_NOT_CONTINUE,
                OVERTURNED,
                OTHER,
                DECISION
            )

        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<MMAResultMethod> {
            // This copies knownEntries into an array, so it has the same eleven values in the same
            // order.
            return knownEntries.toTypedArray()
        }

        fun safeValueOf(rawValue: String): MMAResultMethod {
            // Scans every entry in declaration order, UNKNOWN__ included, using an exact,
            // case-sensitive match. For example, "DQ" gives DQ, while "dq" or "NO_CONTEST" falls
            // through to UNKNOWN__ instead of throwing as valueOf would.
            return entries.find { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
