/*
 * Maps spread-type strings to five known constants plus UNKNOWN__, which catches any unrecognized
 * raw value.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class SpreadEnumType(
    val rawValue: String,
) {
  UNAVAILABLE("UNAVAILABLE"),
  STRAIGHT_UP("STRAIGHT_UP"),
  CBS_SPREAD("CBS_SPREAD"),
  WH_SPREAD("WH_SPREAD"),
  CUSTOM_SPREAD("CUSTOM_SPREAD"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema type lists only the five known names, so UNKNOWN__ is never a schema value.
     */
    val type: EnumType = EnumType("SpreadEnumType", listOf("UNAVAILABLE", "STRAIGHT_UP", "CBS_SPREAD", "WH_SPREAD", "CUSTOM_SPREAD"))

    @Deprecated(
        message = "Use knownEntries instead",
        replaceWith = ReplaceWith("this.knownEntries")
    )
    fun knownValues(): Array<SpreadEnumType> = knownEntries.toTypedArray()

    val knownEntries: List<SpreadEnumType>
      get() = listOf(UNAVAILABLE, STRAIGHT_UP, CBS_SPREAD, WH_SPREAD, CUSTOM_SPREAD)

    /**
     * Linear scan by exact raw value: "WH_SPREAD" returns WH_SPREAD, while "wh_spread" returns
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SpreadEnumType = entries.firstOrNull{it.rawValue == rawValue} ?: UNKNOWN__
  }
}
