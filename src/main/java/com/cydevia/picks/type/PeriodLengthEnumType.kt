package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class PeriodLengthEnumType(
  val rawValue: String
) {
  DAILY("DAILY"),
  WEEKLY("WEEKLY"),
  MONTHLY("MONTHLY"),
  ROUND("ROUND"),
  FULL("FULL"),
  /**
   * Constant for unknown enum values
   */
  `UNKNOWN__`("UNKNOWN__")
  ;

  companion object {
    /**
     * Lists only the five schema values, because UNKNOWN__ exists only on the client.
     */
    val type: EnumType = EnumType(
      "PeriodLengthEnumType",
      listOf(
        "DAILY",
        "WEEKLY",
        "MONTHLY",
        "ROUND",
        "FULL"
      )
    )

    /**
     * Builds a new list on every access and leaves out UNKNOWN__.
     */
    val knownEntries: List<PeriodLengthEnumType>
      get() = listOf(
        DAILY,
        WEEKLY,
        MONTHLY,
        ROUND,
        FULL,
      )

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<PeriodLengthEnumType> = knownEntries.toTypedArray()

    /**
     * Safely parses a string into the corresponding enum.
     *
     * Returns `UNKNOWN__` for any value that matches no known entry.
     */
    fun safeValueOf(rawValue: String): PeriodLengthEnumType = entries.find { it.rawValue == rawValue } ?: `UNKNOWN__`
  }
}
