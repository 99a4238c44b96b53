/*
 * Maps each GraphQL PicksDeadlineEnumType value to a constant that keeps the server's raw string.
 * safeValueOf checks every constant's rawValue in turn and falls back to UNKNOWN__ for strings it
 * does not recognise.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class PicksDeadlineEnumType(
  val rawValue: String
) {
  BEFORE_START_OF_EACH_GAME("BEFORE_START_OF_EACH_GAME"),
  BEFORE_START_OF_DAYS_FIRST_GAME("BEFORE_START_OF_DAYS_FIRST_GAME"),
  BEFORE_START_OF_PERIODS_FIRST_GAME("BEFORE_START_OF_PERIODS_FIRST_GAME"),
  BEFORE_START_OF_EACH_TOURNAMENT("BEFORE_START_OF_EACH_TOURNAMENT"),
  SUNDAY_ONE_PM("SUNDAY_ONE_PM"),
  /**
   * Constant for unknown enum values
   */
  `UNKNOWN__`("UNKNOWN__")
  ;

  companion object {
    /**
     * The schema name list matches knownEntries and does not include UNKNOWN__.
     */
    val type: EnumType = EnumType(
      "PicksDeadlineEnumType",
      listOf(
        "BEFORE_START_OF_EACH_GAME",
        "BEFORE_START_OF_DAYS_FIRST_GAME",
        "BEFORE_START_OF_PERIODS_FIRST_GAME",
        "BEFORE_START_OF_EACH_TOURNAMENT",
        "SUNDAY_ONE_PM"
      )
    )

    /**
     * This is a getter, so each read builds a new list in declaration order.
     */
    val knownEntries: List<PicksDeadlineEnumType>
      get() = listOf(
        BEFORE_START_OF_EACH_GAME,
        BEFORE_START_OF_DAYS_FIRST_GAME,
        BEFORE_START_OF_PERIODS_FIRST_GAME,
        BEFORE_START_OF_EACH_TOURNAMENT,
        SUNDAY_ONE_PM,
      )

    /**
     * Copies knownEntries into a new array on every call.
     */
    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<PicksDeadlineEnumType> = knownEntries.toTypedArray()

    /**
     * Safely parses a string into the corresponding enum.
     *
     * Returns `UNKNOWN__` for any value that matches no known entry.
     */
    fun safeValueOf(rawValue: String): PicksDeadlineEnumType = entries.find { it.rawValue == rawValue } ?: `UNKNOWN__`
  }
}
