package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class FinancesFeesFrequencySurvivorEnumType(
  val rawValue: String
) {
  ONE_TIME("ONE_TIME"),

  PER_ROUND("PER_ROUND"),

  /**
   * Declared schema value, listed in type; not the same as UNKNOWN__.
   */
  UNKNOWN("UNKNOWN"),

  /**
   * An enum value that is not known in previous or current set of values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "FinancesFeesFrequencySurvivorEnumType",
      values = listOf("ONE_TIME", "PER_ROUND", "UNKNOWN")
    )

    /**
     * All values except the UNKNOWN__ fallback
     */
    val knownEntries: List<FinancesFeesFrequencySurvivorEnumType>
      get() = listOf(ONE_TIME, PER_ROUND, UNKNOWN)

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<FinancesFeesFrequencySurvivorEnumType> = knownEntries.toTypedArray()

    /**
     * Exact, case-sensitive rawValue match; anything else, such as "per_round" or an empty string,
     * becomes UNKNOWN__ rather than throwing.
     */
    fun safeValueOf(rawValue: String): FinancesFeesFrequencySurvivorEnumType =
        FinancesFeesFrequencySurvivorEnumType.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
