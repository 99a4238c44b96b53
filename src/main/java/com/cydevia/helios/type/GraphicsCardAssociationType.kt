package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

/**
 * Indicates the type of the associated entity
 */
public enum class GraphicsCardAssociationType(
  public val rawValue: String,
) {
  /**
   * Entity is a Event
   */
  EVENT("EVENT"),
  /**
   * Entity is a Game
   */
  GAME("GAME"),
  /**
   * Entity is a League
   */
  LEAGUE("LEAGUE"),
  /**
   * Entity is a Player
   */
  PLAYER("PLAYER"),
  /**
   * Entity is a Sport
   */
  SPORT("SPORT"),
  /**
   * Entity is a Team
   */
  TEAM("TEAM"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Holds only the six schema values. UNKNOWN__ exists only on the client.
     */
    public val type: EnumType = EnumType(
      name = "GraphicsCardAssociationType",
      values = listOf(
        "EVENT",
        "GAME",
        "LEAGUE",
        "PLAYER",
        "SPORT",
        "TEAM",
      ),
    )

    /**
     * Excludes UNKNOWN__ and allocates a new list each access.
     */
    public val knownEntries: List<GraphicsCardAssociationType>
      get() = listOf(
        EVENT,
        GAME,
        LEAGUE,
        PLAYER,
        SPORT,
        TEAM,
      )

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    public fun knownValues(): Array<GraphicsCardAssociationType> = knownEntries.toTypedArray()

    /**
     * Unmatched or differently-cased strings fall back to UNKNOWN__ rather than throwing, so
     * callers must handle UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): GraphicsCardAssociationType =
        GraphicsCardAssociationType.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
