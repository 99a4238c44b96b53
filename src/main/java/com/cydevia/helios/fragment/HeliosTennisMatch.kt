/*
 * Holds one tennis match as immutable values shaped by a GraphQL fragment, with nested data
 * classes mirroring each nested selection; as Fragment.Data it is read by consumers, not changed.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.helios.type.MatchExtendedStatus
import com.cydevia.helios.type.MatchRound
import com.cydevia.helios.type.MatchStatus
import com.cydevia.helios.type.TennisCourtPosition

/**
 * Nullable properties may be missing from a response and must be checked before use, while id,
 * status and scheduledTimeEpoch are always set.
 */
data class HeliosTennisMatch(
  val __typename: String,
  val id: String,
  val status: MatchStatus,
  val extendedStatus: MatchExtendedStatus?,
  val scheduledTimeEpoch: Int,
  val isEstimated: Boolean?,
  val venue: Venue?,
  val tvNetworks: List<TvNetwork>?,
  val round: MatchRound?,
  val winnerPlayer: List<WinnerPlayer>?,
  val competitors: Competitors?,
  val scores: Scores?
) : Fragment.Data {
  data class Venue(
    val __typename: String,
    val name: String
  )

  data class TvNetwork(
    val __typename: String,
    val abbrev: String?
  )

  data class WinnerPlayer(
    val __typename: String,
    val id: String
  )

  /**
   * Each side is a list, so it can carry several players, and either list may be empty.
   */
  data class Competitors(
    val __typename: String,
    val home: List<Home>,
    val away: List<Away>
  )

  data class Scores(
    val __typename: String,
    val currentStatus: CurrentStatus?,
    val setScores: SetScores?
  )

  data class Home(
    val __typename: String,
    val heliosTennisPlayer: HeliosTennisPlayer
  )

  data class Away(
    val __typename: String,
    val heliosTennisPlayer: HeliosTennisPlayer
  )

  data class CurrentStatus(
    val __typename: String,
    val set: Int?,
    val serving: TennisCourtPosition?,
    val advantage: TennisCourtPosition?,
    val tieBreak: Boolean?,
    val gameScore: GameScore?
  )

  data class SetScores(
    val __typename: String,
    val sets: List<Set>
  )

  data class GameScore(
    val __typename: String,
    val home: Int?,
    val away: Int?
  )

  /**
   * Inside this class the name Set means this nested type, not kotlin.collections.Set, so code
   * here that needs the standard set must qualify it.
   */
  data class Set(
    val __typename: String,
    val home: Int,
    val homeTieBreakScore: Int?,
    val away: Int,
    val awayTieBreakScore: Int?,
    val number: Int
  )
}
