/*
 * Maps graphics card kinds to their raw wire strings and back. In the companion, type lists the
 * names the schema knows, and knownEntries gives the same set as enum constants. safeValueOf turns
 * any incoming string into a constant and falls back to UNKNOWN__, so a value the server adds
 * later does not break parsing.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

enum class GraphicsCardType(
  val rawValue: String
) {
  MOCK_DRAFT("MOCK_DRAFT"),
  LEAGUE_STATS_LEADERS("LEAGUE_STATS_LEADERS"),
  LEAGUE_TEAM_STATS_LEADERS("LEAGUE_TEAM_STATS_LEADERS"),
  GAME_EXPERT_PICK("GAME_EXPERT_PICK"),
  PLAYER_EXPERT_PICK("PLAYER_EXPERT_PICK"),
  POWER_RANKING("POWER_RANKING"),
  TEAM_EXPERT_PICK("TEAM_EXPERT_PICK"),
  FANTASY_RANKINGS("FANTASY_RANKINGS"),
  FANTASY_PROJECTIONS("FANTASY_PROJECTIONS"),
  FANTASY_STATS("FANTASY_STATS"),
  FANTASY_TRENDS("FANTASY_TRENDS"),
  WORLD_CUP_STANDINGS("WORLD_CUP_STANDINGS"),
  WCS_BRACKET_STAGE("WCS_BRACKET_STAGE"),
  /**
   * Special case used to handle unknown enum values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists every known name except UNKNOWN__, in declaration order.
     */
    val type: EnumType = EnumType(
      "GraphicsCardType",
      listOf(
        "MOCK_DRAFT",
        "LEAGUE_STATS_LEADERS",
        "LEAGUE_TEAM_STATS_LEADERS",
        "GAME_EXPERT_PICK",
        "PLAYER_EXPERT_PICK",
        "POWER_RANKING",
        "TEAM_EXPERT_PICK",
        "FANTASY_RANKINGS",
        "FANTASY_PROJECTIONS",
        "FANTASY_STATS",
        "FANTASY_TRENDS",
        "WORLD_CUP_STANDINGS",
        "WCS_BRACKET_STAGE"
      )
    )

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues() = knownEntries.toTypedArray()

    /**
     * Builds a new list on each access, and UNKNOWN__ is left out.
     */
    val knownEntries: List<GraphicsCardType>
      get() = listOf(
        MOCK_DRAFT,
        LEAGUE_STATS_LEADERS,
        LEAGUE_TEAM_STATS_LEADERS,
        GAME_EXPERT_PICK,
        PLAYER_EXPERT_PICK,
        POWER_RANKING,
        TEAM_EXPERT_PICK,
        FANTASY_RANKINGS,
        FANTASY_PROJECTIONS,
        FANTASY_STATS,
        FANTASY_TRENDS,
        WORLD_CUP_STANDINGS,
        WCS_BRACKET_STAGE
      )

    /**
     * Searches all entries, UNKNOWN__ included, for an exact case-sensitive match: "POWER_RANKING"
     * gives POWER_RANKING, while "power_ranking" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
