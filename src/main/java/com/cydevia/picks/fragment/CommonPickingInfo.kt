/*
 * Holds the data of a GraphQL fragment about a picking entry as plain immutable Kotlin data
 * classes that Apollo's Fragment.Data can carry. The top-level __typename names the concrete type,
 * and the two nullable branches hold the fields for a survivor entry and for a pick'em entry, so
 * callers check which branch is non-null before reading it.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.picks.type.EntryPickStatus
import com.cydevia.picks.type.SurvivorEntryStatus

data class CommonPickingInfo(
  val __typename: String,
  val onFootballSurvivorEntry: OnFootballSurvivorEntry?,
  val onFootballPickemEntry: OnFootballPickemEntry?
) : Fragment.Data {
  /**
   * Remaining mulligans is a plain count, while used mulligans are listed per pool period, each
   * with its own count.
   */
  data class OnFootballSurvivorEntry(
    val pickStatus: EntryPickStatus?,
    val remainingMulligans: Int,
    val usedMulligans: List<UsedMulligan>,
    val survivorEntryStatus: SurvivorEntryStatus?,
    val alreadyPickedTeams: List<AlreadyPickedTeam>,
    val eliminatedInPoolPeriod: EliminatedInPoolPeriod?,
    val entryPicks: List<EntryPick>
  )

  data class OnFootballPickemEntry(
    val pickStatus: EntryPickStatus?,
    val entryPicks: List<EntryPick1>,
    val entryTiebreakersAnswers: List<EntryTiebreakersAnswer>,
    val defaultAvailableWeights: List<Int>?
  )

  data class UsedMulligan(
    val count: Int,
    val poolPeriod: PoolPeriod
  )

  data class PoolPeriod(
    val isCurrent: Boolean,
    val id: String
  )

  /**
   * Refers to its pool period only by id string, so a caller must match it against PoolPeriod ids
   * to find the week.
   */
  data class AlreadyPickedTeam(
    val poolPeriodId: String,
    val cbsTeamId: Int
  )

  data class EliminatedInPoolPeriod(
    val id: String,
    val order: Int,
    val description: String
  )

  data class EntryPick(
    val __typename: String,
    val commonPick: CommonPick,
  )

  /**
   * Has the same fields as EntryPick but is a separate class, so values of the two types are never
   * equal to each other.
   */
  data class EntryPick1(
    val __typename: String,
    val commonPick: CommonPick,
  )

  data class EntryTiebreakersAnswer(
    val id: String,
    val poolPeriodId: String,
    val tiebreakerQuestionId: String,
    val value: Double
  )
}
