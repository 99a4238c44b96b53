/*
 * Maps the GraphQL enum's raw strings to Kotlin constants, and UNKNOWN__ catches any string
 * outside the schema's list.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class FootballAutoPickProgrammaticEnum(
  val rawValue: String
) {
  FAVORITES("FAVORITES"),

  UNDERDOGS("UNDERDOGS"),

  HOME_TEAM("HOME_TEAM"),

  AWAY_TEAM("AWAY_TEAM"),

  SPORTS_LINE("SPORTS_LINE"),

  /**
   * An enum value that is not known in previous or current set of values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema value list leaves out UNKNOWN__, so it holds only the five server values.
     */
    val type: EnumType = EnumType(
      name = "FootballAutoPickProgrammaticEnum",
      values = listOf("FAVORITES", "UNDERDOGS", "HOME_TEAM", "AWAY_TEAM", "SPORTS_LINE")
    )

    /**
     * All values except the UNKNOWN__ fallback
     */
    val knownEntries: List<FootballAutoPickProgrammaticEnum>
      get() = listOf(FAVORITES, UNDERDOGS, HOME_TEAM, AWAY_TEAM, SPORTS_LINE)

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<FootballAutoPickProgrammaticEnum> = knownEntries.toTypedArray()

    /**
     * Exact, case-sensitive search over all entries: "HOME_TEAM" gives HOME_TEAM, while
     * "home_team" falls back to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): FootballAutoPickProgrammaticEnum =
        FootballAutoPickProgrammaticEnum.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
