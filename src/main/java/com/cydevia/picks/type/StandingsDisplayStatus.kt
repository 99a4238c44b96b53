/*
 * Decodes standings display status strings into four known constants, with UNKNOWN__ for anything
 * unrecognized.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

/**
 * Enum representing status of a standing's display.
 */
enum class StandingsDisplayStatus(
    val rawValue: String,
) {
  MISSING("MISSING"),
  LOCKED("LOCKED"),
  VISIBLE("VISIBLE"),
  MULLIGAN("MULLIGAN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("StandingsDisplayStatus", listOf("MISSING", "LOCKED", "VISIBLE", "MULLIGAN"))

    @Deprecated(
        message = "Use knownEntries instead",
        replaceWith = ReplaceWith("this.knownEntries")
    )
    fun knownValues(): Array<StandingsDisplayStatus> = knownEntries.toTypedArray()

    /**
     * Builds a fresh list on every access and leaves out UNKNOWN__, matching the names given to
     * EnumType above.
     */
    val knownEntries: List<StandingsDisplayStatus>
      get() = listOf(MISSING, LOCKED, VISIBLE, MULLIGAN)

    /**
     * Exact, case-sensitive lookup, so a value such as "HIDDEN" falls back to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): StandingsDisplayStatus = entries.firstOrNull{it.rawValue == rawValue} ?: UNKNOWN__
  }
}
