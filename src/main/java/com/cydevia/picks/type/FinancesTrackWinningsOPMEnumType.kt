package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class FinancesTrackWinningsOPMEnumType(
  val rawValue: String
) {
  AUTO("AUTO"),

  MANUAL("MANUAL"),

  /**
   * An enum value that is not known in previous or current set of values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "FinancesTrackWinningsOPMEnumType",
      values = listOf("AUTO", "MANUAL")
    )

    /**
     * All values except the UNKNOWN__ fallback
     */
    val knownEntries: List<FinancesTrackWinningsOPMEnumType>
      get() = listOf(AUTO, MANUAL)

    /**
     * Builds a fresh array from knownEntries on every call.
     */
    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<FinancesTrackWinningsOPMEnumType> = knownEntries.toTypedArray()

    /**
     * Exact, case-sensitive rawValue match; any unrecognized string returns UNKNOWN__ instead of
     * throwing, so exhaustive when needs that branch.
     */
    fun safeValueOf(rawValue: String): FinancesTrackWinningsOPMEnumType =
        FinancesTrackWinningsOPMEnumType.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
