/*
 * Maps server status strings to enum constants, with UNKNOWN__ catching any string not listed; the
 * schema EnumType and knownEntries both leave UNKNOWN__ out, so it is only ever a fallback.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

enum class SportsEventStatus(
  val rawValue: String,
) {
  SCHEDULED("SCHEDULED"),
  IN_PROGRESS("IN_PROGRESS"),
  COMPLETED("COMPLETED"),
  FINAL("FINAL"),
  CANCELED("CANCELED"),
  POSTPONED("POSTPONED"),
  DELAYED("DELAYED"),
  SUSPENDED("SUSPENDED"),
  /**
   * Fallback only; it appears in neither the EnumType list nor knownEntries.
   */
  UNKNOWN__("UNKNOWN__")
  ;

  public companion object {
    public val type: EnumType = EnumType("SportsEventStatus", listOf("SCHEDULED", "IN_PROGRESS", "COMPLETED", "FINAL", "CANCELED", "POSTPONED",
        "DELAYED", "SUSPENDED"))

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith(expression =
        "this.knownEntries"))
    public fun knownValues(): Array<SportsEventStatus> = knownEntries.toTypedArray()

    /**
     * Builds a new list on each access, in declaration order without UNKNOWN__.
     */
    public val knownEntries: List<SportsEventStatus>
      get() = listOf(SCHEDULED, IN_PROGRESS, COMPLETED,
        FINAL, CANCELED, POSTPONED, DELAYED, SUSPENDED)

    /**
     * Exact, case-sensitive match on rawValue; e.g. "FINAL" gives FINAL, while "final" or "LIVE"
     * gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): SportsEventStatus = SportsEventStatus.entries.find {
        it.rawValue == rawValue } ?: SportsEventStatus.UNKNOWN__
  }
}
