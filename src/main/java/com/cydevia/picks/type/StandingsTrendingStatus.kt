/*
 * Decodes trending status strings into the same three values as the pick status, with UNKNOWN__ as
 * the fallback.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

/**
 * Enum representing status of a standings trending entry.
 */
enum class StandingsTrendingStatus(
    val rawValue: String,
) {
  NONE("NONE"),
  CORRECT("CORRECT"),
  INCORRECT("INCORRECT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema descriptor lists three names; keep it in step with knownEntries when a value is
     * added.
     */
    val type: EnumType = EnumType("StandingsTrendingStatus", listOf("NONE", "CORRECT", "INCORRECT"))

    @Deprecated(
        message = "Use knownEntries instead",
        replaceWith = ReplaceWith("this.knownEntries")
    )
    fun knownValues(): Array<StandingsTrendingStatus> = knownEntries.toTypedArray()

    val knownEntries: List<StandingsTrendingStatus>
      get() = listOf(NONE, CORRECT, INCORRECT)

    /**
     * Returns the first entry whose rawValue equals the input exactly, else UNKNOWN__; "correct"
     * in lower case gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): StandingsTrendingStatus = entries.firstOrNull{it.rawValue == rawValue} ?: UNKNOWN__
  }
}
