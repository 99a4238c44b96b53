/*
 * Enumerates weighting option values carried as raw strings, with UNKNOWN__ as a catch-all for
 * strings not built in. The type field lists only the four schema names; safeValueOf turns text
 * into a constant.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class WeightingOptionOPMEnumType(
  val rawValue: String
) {
  NONE("NONE"),
  MIN_TO_MAX("MIN_TO_MAX"),
  MAX_TO_MIN("MAX_TO_MIN"),
  /**
   * UNKNOWN is a real schema value and is separate from the UNKNOWN__ fallback.
   */
  UNKNOWN("UNKNOWN"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "WeightingOptionOPMEnumType",
      values = listOf(
        "NONE",
        "MIN_TO_MAX",
        "MAX_TO_MIN",
        "UNKNOWN"
      )
    )

    /**
     * All values known at build time, without [UNKNOWN__]
     */
    val knownEntries: List<WeightingOptionOPMEnumType>
      get() = listOf(
        NONE,
        MIN_TO_MAX,
        MAX_TO_MIN,
        UNKNOWN
      )

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    fun knownValues(): Array<WeightingOptionOPMEnumType> = knownEntries.toTypedArray()

    /**
     * This is an exact, case-sensitive match over every entry. For example, "MAX_TO_MIN" gives
     * MAX_TO_MIN, while "max_to_min" or any new server value gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
