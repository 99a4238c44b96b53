/*
 * Holds one team's data from a GraphQL fragment as immutable data classes that implement Apollo's
 * Fragment.Data marker. The data covers the team's pick percentage and rank, its identity and
 * record, comparison and statistic rows, recent games, and key and injured players. Nested classes
 * mirror the nested selections, and each nullable field is one the data may lack.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.picks.type.GameSportTypeEnumType

/**
 * previousGames, keyPlayers and injuredPlayers may be null, which is a separate case from an empty
 * list, so callers must handle both.
 */
data class MaTeamInfo(
  val id: String,
  val userPickPercent: Double,
  val rank: Int?,
  val situationalStatistics: List<SituationalStatistic>,
  val team: Team,
  val teamComparison: List<TeamComparison>,
  val previousGames: PreviousGames?,
  val teamStatistics: List<TeamStatistic>,
  val keyPlayers: List<KeyPlayer>?,
  val injuredPlayers: List<InjuredPlayer>?
) : Fragment.Data {
  data class SituationalStatistic(
    val label: String,
    val key: String,
    val formattedValue: String
  )

  data class Team(
    val abbrev: String,
    val colorHexDex: String?,
    val colorPrimaryHex: String?,
    val colorSecondaryHex: String?,
    val conferenceName: String?,
    val wins: Int,
    val losses: Int,
    val ties: Int,
    val sportType: GameSportTypeEnumType,
    val mediumName: String,
    val location: String
  )

  /**
   * rank is a String here, unlike the Int? rank on MaTeamInfo, so ordering needs parsing. value
   * may be null even though formattedValue is always present.
   */
  data class TeamComparison(
    val id: String,
    val label: String,
    val key: String,
    val formattedValue: String,
    val value: Double?,
    val rank: String,
    val isInverted: Boolean
  )

  data class PreviousGames(
    val id: String,
    val record: String,
    val homeRecord: String,
    val awayRecord: String,
    val neutralRecord: String,
    val games: List<Game>
  )

  /**
   * normalizedValue is non-null, unlike TeamComparison.value.
   */
  data class TeamStatistic(
    val id: String,
    val label: String,
    val key: String,
    val formattedValue: String,
    val normalizedValue: Double,
    val isInverted: Boolean,
    val rank: String
  )

  data class KeyPlayer(
    val name: String,
    val positionAbbrev: String,
    val keyStats: List<KeyStat>?
  )

  data class InjuredPlayer(
    val name: String,
    val positionAbbrev: String,
    val estReturn: String?,
    val injuryType: String?,
    val injuryStatus: String?,
    val keyStats: List<KeyStat1>?
  )

  /**
   * Scores are always present even when homeTeam or awayTeam is null.
   */
  data class Game(
    val homeTeam: HomeTeam?,
    val awayTeam: AwayTeam?,
    val homeTeamScore: Int,
    val awayTeamScore: Int,
    val gameStatusDesc: String?,
    val gamePeriod: Int?
  )

  data class KeyStat(
    val id: String,
    val label: String,
    val formattedValue: String
  )

  /**
   * sportType is a plain String here, not the GameSportTypeEnumType used by Team.
   */
  data class HomeTeam(
    val abbrev: String,
    val sportType: String,
    val mediumName: String,
    val nickName: String
  )

  /**
   * KeyStat1 has the same fields as KeyStat but is a distinct type, so values must be copied to
   * move between them.
   */
  data class KeyStat1(
    val id: String,
    val label: String,
    val formattedValue: String
  )

  data class AwayTeam(
    val abbrev: String,
    val sportType: String,
    val mediumName: String,
    val nickName: String
  )
}
