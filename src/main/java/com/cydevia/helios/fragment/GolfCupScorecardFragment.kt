/*
 * Typed data for an Apollo GraphQL fragment holding one round's cup scorecard, nested as round,
 * optional matches, optional teams per match, optional golfers per team, and an optional player
 * record per golfer entry; any nullable list or field may be absent.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.helios.type.GolfTournamentStatus
import com.cydevia.helios.type.RoundFormat

data class GolfCupScorecardFragment(
  val __typename: String,
  val id: String,
  val roundNumber: Int,
  val matches: List<Match>?
) : Fragment.Data {
  data class Match(
    val __typename: String,
    val matchId: String,
    val matchFormat: RoundFormat?,
    val status: GolfTournamentStatus?,
    val teams: List<Team>?
  )

  data class Team(
    val __typename: String,
    val abbrev: String?,
    val teeTime: Any?,
    val thru: String?,
    val matchScore: String?,
    val matchWinner: Boolean?,
    val golfers: List<Golfer>?
  )

  /**
   * Pairs a golfer's cup-team abbreviation with the nested player record in Golfer1, which carries
   * the player's own id and names.
   */
  data class Golfer(
    val __typename: String,
    val cupTeamAbbrev: String?,
    val golfer: Golfer1?
  )

  data class Golfer1(
    val __typename: String,
    val id: String,
    val firstName: String?,
    val lastName: String?
  )
}
