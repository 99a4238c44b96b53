/*
 * Maps GraphQL round bonus strings to enum constants, and unrecognized strings fall back to
 * UNKNOWN__.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class RoundBonusEnumType(
  val rawValue: String
) {
  UNAVAILABLE("UNAVAILABLE"),
  NONE("NONE"),
  STANDARD("STANDARD"),
  ADD_SEED("ADD_SEED"),
  MULTIPLY_SEED("MULTIPLY_SEED"),
  VEGAS("VEGAS"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema value list leaves out UNKNOWN__, so it names only values the schema defines.
     */
    val type: EnumType = EnumType(
      name = "RoundBonusEnumType",
      values = listOf("UNAVAILABLE", "NONE", "STANDARD", "ADD_SEED", "MULTIPLY_SEED", "VEGAS")
    )

    /**
     * Matching is an exact, case-sensitive compare of rawValue, so "vegas" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RoundBonusEnumType = values().firstOrNull { it.rawValue == rawValue } ?:
        UNKNOWN__

    fun knownValues(): Array<RoundBonusEnumType> = arrayOf(
      UNAVAILABLE,
      NONE,
      STANDARD,
      ADD_SEED,
      MULTIPLY_SEED,
      VEGAS,
    )
  }
}
