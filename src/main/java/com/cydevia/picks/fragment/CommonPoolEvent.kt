/*
 * Holds one sporting event's data as immutable Kotlin data classes that implement Apollo's
 * Fragment.Data, with nested types for each team, ranking and pick-share figures, and TV networks.
 * There are no methods or shared state, and equality, hashing and copy follow the data class
 * rules.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.picks.type.GameSportTypeEnumType

/**
 * The team objects may be null while awayTeamId and homeTeamId are non-null, so callers can read
 * the ids without the nested teams.
 */
data class CommonPoolEvent(
  val id: String,
  val awayTeam: AwayTeam?,
  val homeTeam: HomeTeam?,
  val extra: Extra,
  val awayTeamId: String,
  val startsAt: Double,
  val tvNetworks: List<TvNetwork>,
  val awayTeamScore: Int,
  val gamePeriod: Int?,
  val markedFinalAt: Double?,
  val homeTeamScore: Int,
  val homeTeamSpread: Double?,
  val timeRemaining: String,
  val homeTeamId: String,
  val gameStatus: String?,
  val cbsEventId: Int,
  val sportType: GameSportTypeEnumType,
  val isLocked: Boolean,
  val tiebreakerOrder: Int?
) : Fragment.Data {
  /**
   * AwayTeam and HomeTeam declare the same fields but are separate types, so a value of one cannot
   * be passed where the other is expected.
   */
  data class AwayTeam(
    val id: String,
    val cbsTeamId: Int,
    val imageUrl: String,
    val nickName: String,
    val shortName: String,
    val mediumName: String,
    val location: String,
    val ties: Int,
    val wins: Int,
    val losses: Int,
    val colorPrimaryHex: String?,
    val abbrev: String
  )

  data class HomeTeam(
    val id: String,
    val cbsTeamId: Int,
    val imageUrl: String,
    val nickName: String,
    val shortName: String,
    val mediumName: String,
    val location: String,
    val ties: Int,
    val wins: Int,
    val losses: Int,
    val colorPrimaryHex: String?,
    val abbrev: String
  )

  /**
   * Only the two ranks may be null, and the four pick-share values are non-null Doubles.
   */
  data class Extra(
    val awayTeamRank: Int?,
    val homeTeamRank: Int?,
    val homeTeamPickemPercentOwned: Double,
    val awayTeamPickemPercentOwned: Double,
    val homeTeamPickemPercentOwnedAgainstSpread: Double,
    val awayTeamPickemPercentOwnedAgainstSpread: Double
  )

  /**
   * Each entry holds three non-null strings, and tvNetworks itself is a non-null list that may be
   * empty.
   */
  data class TvNetwork(
    val callLetters: String,
    val countryName: String,
    val typeName: String
  )
}
