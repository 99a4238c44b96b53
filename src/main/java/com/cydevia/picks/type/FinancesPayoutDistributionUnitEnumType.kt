package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class FinancesPayoutDistributionUnitEnumType(
  val rawValue: String
) {
  DOLLAR("DOLLAR"),

  PERCENTAGE("PERCENTAGE"),

  /**
   * An enum value that is not known in previous or current set of values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only DOLLAR and PERCENTAGE; UNKNOWN__ is a client-side fallback.
     */
    val type: EnumType = EnumType(
      name = "FinancesPayoutDistributionUnitEnumType",
      values = listOf("DOLLAR", "PERCENTAGE")
    )

    /**
     * All values except the UNKNOWN__ fallback
     */
    val knownEntries: List<FinancesPayoutDistributionUnitEnumType>
      get() = listOf(DOLLAR, PERCENTAGE)

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<FinancesPayoutDistributionUnitEnumType> = knownEntries.toTypedArray()

    /**
     * Exact, case-sensitive rawValue match; an unrecognized unit string returns UNKNOWN__ rather
     * than throwing, so callers must handle it.
     */
    fun safeValueOf(rawValue: String): FinancesPayoutDistributionUnitEnumType =
        FinancesPayoutDistributionUnitEnumType.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
