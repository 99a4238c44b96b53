/*
 * Maps the raw strings of a GraphQL enum to Kotlin constants. safeValueOf checks every entry for
 * an exact rawValue match and falls back to UNKNOWN__. The schema type and knownEntries list only
 * the two real values and leave UNKNOWN__ out.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class FootballAutoPickSourceEnum(
  rawValue: String
) {
  FOOTBALL_SPORTLINE_SECTION("FOOTBALL_SPORTLINE_SECTION"),
  FOOTBALL_QUICK_SECTION("FOOTBALL_QUICK_SECTION"),
  /**
   * Catch-all returned by safeValueOf for any unmatched string, such as "FOOTBALL_OTHER_SECTION".
   */
  UNKNOWN__("UNKNOWN__");

  val rawValue: String

  init {
    this.rawValue = rawValue
  }

  companion object {
    val type: EnumType = EnumType("FootballAutoPickSourceEnum", listOf("FOOTBALL_SPORTLINE_SECTION", "FOOTBALL_QUICK_SECTION"))

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<FootballAutoPickSourceEnum> = knownEntries.toTypedArray()


    /**
     * A new list is built on each read.
     */
    val knownEntries: List<FootballAutoPickSourceEnum>
      get() = listOf(FOOTBALL_SPORTLINE_SECTION, FOOTBALL_QUICK_SECTION)


    /**
     * The match is exact and case-sensitive: "FOOTBALL_QUICK_SECTION" gives
     * FOOTBALL_QUICK_SECTION, but "football_quick_section" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): FootballAutoPickSourceEnum {
      return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

  }
}
}
