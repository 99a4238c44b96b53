/*
 * Maps raw expert-pick state strings to enum constants, with UNKNOWN__ catching any value not
 * listed; the companion describes the schema enum to Apollo.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

enum class ExpertPickState(
  val rawValue: String,
) {
  /**
   * Expert picks that have not yet been completed
   */
  UPCOMING("UPCOMING"),
  /**
   * Expert picks that have been completed
   */
  PAST("PAST"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        name = "ExpertPickState",
        values = listOf(
          "UPCOMING",
          "PAST"
        )
    )

    val knownEntries: List<ExpertPickState>
      get() = listOf(
        UPCOMING,
        PAST
      )

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<ExpertPickState> = knownEntries.toTypedArray()

    /**
     * Scans every entry, UNKNOWN__ included, so an unmatched string such as "LIVE" falls through
     * to UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): ExpertPickState = ExpertPickState.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
