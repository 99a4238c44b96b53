/*
 * Maps raw match status strings to enum entries, with UNKNOWN__ standing in for any string outside
 * the known set.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

enum class MatchStatus(
  val rawValue: String,
) {
  SCHEDULED("SCHEDULED"),
  IN_PROGRESS("IN_PROGRESS"),
  COMPLETED("COMPLETED"),
  FINAL("FINAL"),
  CANCELED("CANCELED"),
  POSTPONED("POSTPONED"),
  TBA("TBA"),
  DELAYED("DELAYED"),
  RESCHEDULED("RESCHEDULED"),
  SUSPENDED("SUSPENDED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The schema type lists every entry except UNKNOWN__.
     */
    val type: EnumType = EnumType("MatchStatus", listOf("SCHEDULED", "IN_PROGRESS", "COMPLETED", "FINAL", "CANCELED", "POSTPONED", "TBA", "DELAYED", "RESCHEDULED", "SUSPENDED"))

    /**
     * Builds a new list on each read and leaves out UNKNOWN__, so it has ten entries.
     */
    val knownEntries: List<MatchStatus>
      get() = listOf(SCHEDULED, IN_PROGRESS, COMPLETED, FINAL, CANCELED, POSTPONED, TBA, DELAYED, RESCHEDULED,
          SUSPENDED)

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<MatchStatus> = knownEntries.toTypedArray()

    /**
     * Matches rawValue exactly and case-sensitively, so "final" returns UNKNOWN__ rather than
     * throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): MatchStatus = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
