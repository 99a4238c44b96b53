/*
 * Mirrors the GraphQL games-per-period enum as four Kotlin constants, with UNKNOWN__ returned by
 * safeValueOf when a raw string matches none of them.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class GamesPerPeriodEnumType(val rawValue: String) {
  UNAVAILABLE("UNAVAILABLE"),
  ALL("ALL"),
  CBS("CBS"),
  CUSTOM("CUSTOM"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "GamesPerPeriodEnumType",
      values = listOf("UNAVAILABLE", "ALL", "CBS", "CUSTOM")
    )

    /**
     * All entries except [UNKNOWN__]
     */
    val knownEntries: List<GamesPerPeriodEnumType>
      get() = listOf(UNAVAILABLE, ALL, CBS, CUSTOM)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries")
    )
    fun knownValues() : Array<GamesPerPeriodEnumType> {
      return knownEntries.toTypedArray()
    }

    fun safeValueOf(rawValue: String) : GamesPerPeriodEnumType {
      // UNAVAILABLE is an ordinary server value, distinct from the UNKNOWN__ fallback returned for
      // unmatched strings.
      return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
