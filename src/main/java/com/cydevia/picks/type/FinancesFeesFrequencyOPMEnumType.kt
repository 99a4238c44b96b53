package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class FinancesFeesFrequencyOPMEnumType(
  val rawValue: String
) {
  ONE_TIME("ONE_TIME"),

  PER_WEEK("PER_WEEK"),

  /**
   * UNKNOWN is a real schema value, distinct from the UNKNOWN__ fallback.
   */
  UNKNOWN("UNKNOWN"),

  /**
   * An enum value that is not known in previous or current set of values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "FinancesFeesFrequencyOPMEnumType",
      values = listOf("ONE_TIME", "PER_WEEK", "UNKNOWN")
    )

    /**
     * All values except the UNKNOWN__ fallback
     */
    val knownEntries: List<FinancesFeesFrequencyOPMEnumType>
      get() = listOf(ONE_TIME, PER_WEEK, UNKNOWN)

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<FinancesFeesFrequencyOPMEnumType> = knownEntries.toTypedArray()

    /**
     * Exact, case-sensitive rawValue match; unmatched strings map to UNKNOWN__, so "one_time"
     * yields UNKNOWN__, not ONE_TIME.
     */
    fun safeValueOf(rawValue: String): FinancesFeesFrequencyOPMEnumType =
        FinancesFeesFrequencyOPMEnumType.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
