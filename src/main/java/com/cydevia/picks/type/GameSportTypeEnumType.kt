/*
 * Mirrors the GraphQL sport enum as Kotlin constants whose rawValue equals their name, with
 * UNKNOWN__ absorbing any server string outside the fourteen listed.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class GameSportTypeEnumType(val rawValue: String) {
  NFL("NFL"),
  NCAAB("NCAAB"),
  NCAAF("NCAAF"),
  NCAAW("NCAAW"),
  CHLG("CHLG"),
  WCHLG("WCHLG"),
  UEFA("UEFA"),
  EPL("EPL"),
  BUND("BUND"),
  LIGA("LIGA"),
  SERI("SERI"),
  SCOT("SCOT"),
  FRAN("FRAN"),
  HOLL("HOLL"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The value list here and knownEntries below must stay in step with the constants above, and
     * neither includes UNKNOWN__.
     */
    val type: EnumType = EnumType(
      name = "GameSportTypeEnumType",
      values = listOf("NFL", "NCAAB", "NCAAF", "NCAAW", "CHLG", "WCHLG", "UEFA", "EPL", "BUND",
          "LIGA", "SERI", "SCOT", "FRAN", "HOLL")
    )

    /**
     * All entries except [UNKNOWN__]
     */
    val knownEntries: List<GameSportTypeEnumType>
      get() = listOf(NFL, NCAAB, NCAAF, NCAAW, CHLG, WCHLG, UEFA, EPL, BUND,
          LIGA, SERI, SCOT, FRAN, HOLL)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries")
    )
    fun knownValues() : Array<GameSportTypeEnumType> {
      return knownEntries.toTypedArray()
    }

    fun safeValueOf(rawValue: String) : GameSportTypeEnumType {
      // values() includes UNKNOWN__, so the literal string "UNKNOWN__" also maps to it, while
      // "nfl" does not match NFL because the comparison is exact.
      return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
