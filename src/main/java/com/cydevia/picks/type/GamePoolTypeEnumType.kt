/*
 * Mirrors a two-value GraphQL enum as Kotlin constants, with UNKNOWN__ as the fallback for raw
 * strings the client does not recognise.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class GamePoolTypeEnumType(val rawValue: String) {
  CHALLENGE("CHALLENGE"),
  MANAGER("MANAGER"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "GamePoolTypeEnumType",
      values = listOf("CHALLENGE", "MANAGER")
    )

    /**
     * All entries except [UNKNOWN__]
     */
    val knownEntries: List<GamePoolTypeEnumType>
      get() = listOf(CHALLENGE, MANAGER)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries")
    )
    fun knownValues() : Array<GamePoolTypeEnumType> {
      return knownEntries.toTypedArray()
    }

    fun safeValueOf(rawValue: String) : GamePoolTypeEnumType {
      // Case-sensitive scan of rawValue, so "challenge" or any unlisted string yields UNKNOWN__
      // instead of the exception valueOf would throw.
      return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
