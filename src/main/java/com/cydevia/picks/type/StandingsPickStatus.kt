/*
 * Decodes pick status strings into NONE, CORRECT or INCORRECT, and falls back to UNKNOWN__
 * otherwise.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

/**
 * Enum representing status of a standing's pick.
 */
enum class StandingsPickStatus(
    val rawValue: String,
) {
  NONE("NONE"),
  CORRECT("CORRECT"),
  INCORRECT("INCORRECT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("StandingsPickStatus", listOf("NONE", "CORRECT", "INCORRECT"))

    @Deprecated(
        message = "Use knownEntries instead",
        replaceWith = ReplaceWith("this.knownEntries")
    )
    /**
     * Copies knownEntries into a new array, so the result also leaves out UNKNOWN__.
     */
    fun knownValues(): Array<StandingsPickStatus> = knownEntries.toTypedArray()

    val knownEntries: List<StandingsPickStatus>
      get() = listOf(NONE, CORRECT, INCORRECT)

    /**
     * Scans entries, which include UNKNOWN__, so passing "UNKNOWN__" returns that constant
     * directly.
     */
    fun safeValueOf(rawValue: String): StandingsPickStatus = entries.firstOrNull{it.rawValue == rawValue} ?: UNKNOWN__
  }
}
