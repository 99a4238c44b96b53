package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

@Suppress("unused")
enum class TiebreakerEnumType(val rawValue: String) {
  UNAVAILABLE("UNAVAILABLE"),
  NONE("NONE"),
  TOTAL_SCORE("TOTAL_SCORE"),
  ROUND_TOTALS("ROUND_TOTALS"),
  FIRST_TO_PICK("FIRST_TO_PICK"),
  CUSTOM("CUSTOM"),
  TOURNAMENT_WINNER("TOURNAMENT_WINNER"),
  /**
   * UNKNOWN__ is what safeValueOf returns for any raw value not listed below. It is left out of
   * type and knownEntries.
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Lists only the schema values; UNKNOWN__ is deliberately absent.
     */
    val type: EnumType = EnumType(
      "TiebreakerEnumType",
      listOf("UNAVAILABLE", "NONE", "TOTAL_SCORE", "ROUND_TOTALS", "FIRST_TO_PICK", "CUSTOM", "TOURNAMENT_WINNER")
    )

    /**
     * @return the sorted list of all the known values of this enum
     */
    val knownEntries: List<TiebreakerEnumType>
      get() = TiebreakerEnumType.entries.filter { it != UNKNOWN__ }

    /**
     * @return the sorted list of all the known values of this enum
     */
    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<TiebreakerEnumType> = knownEntries.toTypedArray()

    /**
     * @return the enum constant of this type with the specified rawValue.
     * Returns UNKNOWN__ if this rawValue doesn't match any of the known values.
     */
    fun safeValueOf(rawValue: String) = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }

}
