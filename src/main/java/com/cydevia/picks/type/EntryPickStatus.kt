/*
 * Maps EntryPickStatus strings to enum constants, and UNKNOWN__ catches any string outside the
 * five listed values.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class EntryPickStatus(val rawValue: String) {
  COMING_SOON("COMING_SOON"),
  MAKE_PICKS("MAKE_PICKS"),
  NO_TIEBREAKER("NO_TIEBREAKER"),
  PICKS_MADE("PICKS_MADE"),
  DONE_PICKING("DONE_PICKING"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists the same five names as knownEntries and leaves out UNKNOWN__; adding a constant means
     * updating both lists.
     */
    val type: EnumType = EnumType(
      name = "EntryPickStatus",
      values = listOf("COMING_SOON", "MAKE_PICKS", "NO_TIEBREAKER", "PICKS_MADE",
          "DONE_PICKING")
    )

    /**
     * Builds a new list on each access.
     */
    val knownEntries: List<EntryPickStatus>
      get() = listOf(COMING_SOON, MAKE_PICKS,
          NO_TIEBREAKER, PICKS_MADE, DONE_PICKING)
    
    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries")
    )
    @Suppress("unused")
    fun knownValues(): Array<EntryPickStatus> = knownEntries.toTypedArray()

    /**
     * Compares the raw strings exactly and is case-sensitive, so "PICKS_MADE" gives PICKS_MADE but
     * "picks_made" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): EntryPickStatus =
      entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
