package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

/**
 * The status of a game indicating it's current state of progress
 */
enum class GameStatus(
  val rawValue: String,
) {
  /**
   * Specifies that the game is scheduled and has not started
   */
  SCHEDULED("SCHEDULED"),
  /**
   * Indicates the game is currently in progress
   */
  IN_PROGRESS("IN_PROGRESS"),
  /**
   * Indicates the game is complete
   */
  FINAL("FINAL"),
  /**
   * Indicates a pre-game cancellation
   */
  CANCELED("CANCELED"),
  /**
   * Indicates a postponed game that has not yet been rescheduled
   */
  POSTPONED("POSTPONED"),
  /**
   * Indicates a game status of 'to be announced'
   */
  TBA("TBA"),
  /**
   * Indicates a game that is currently delayed and does not have a new schedule yet
   */
  DELAYED("DELAYED"),
  /**
   * Indicates a game that has been rescheduled to another date
   */
  RESCHEDULED("RESCHEDULED"),
  /**
   * Indicates a game that is in-progress and suspended due to a safety hazard or other reasons
   */
  SUSPENDED("SUSPENDED"),
  /**
   * Indicates a game that is in the halftime intermission phase and needs to have the middle
   * section of the scorecard rendered.
   */
  HALFTIME("HALFTIME"),
  /**
   * Fallback for statuses the client does not know; it is never listed in type or knownEntries.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Holds the ten schema statuses. A new status needs a constant here, in knownEntries and in
     * enumValues.
     */
    val type: EnumType = EnumType(
        name = "GameStatus",
        values = listOf(
          "SCHEDULED",
          "IN_PROGRESS",
          "FINAL",
          "CANCELED",
          "POSTPONED",
          "TBA",
          "DELAYED",
          "RESCHEDULED",
          "SUSPENDED",
          "HALFTIME"
        )
    )

    /**
     * A new list is built on each access; its order mirrors enumValues, and UNKNOWN__ is excluded.
     */
    val knownEntries: List<GameStatus>
      get() = listOf(
        SCHEDULED,
        IN_PROGRESS,
        FINAL,
        CANCELED,
        POSTPONED,
        TBA,
        DELAYED,
        RESCHEDULED,
        SUSPENDED,
        HALFTIME
      )

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<GameStatus> = knownEntries.toTypedArray()

    /**
     * Exact match only, so "final" or an unknown status maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): GameStatus = GameStatus.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
