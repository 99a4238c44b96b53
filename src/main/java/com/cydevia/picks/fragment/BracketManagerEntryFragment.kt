/*
 * Holds one bracket entry as immutable Apollo fragment data, with nested types for its champion
 * team, member role and tiebreaker answers.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

/**
 * poolRank and championTeam may be null, and tiebreakerAnswers may hold null elements.
 */
data class BracketManagerEntryFragment(
  val id: String,
  val name: String,
  val gameInstanceUid: String,
  val poolRank: Int?,
  val championTeam: ChampionTeam?,
  val isVisible: Boolean,
  val url: String,
  val maxPicksCount: Int,
  val picksCount: Int,
  val needsToMakePicks: Boolean,
  val tiebreakerAnswers: List<TiebreakerAnswer?>,
  val avatarUrl: String,
  val member: Member,
  val canDeleteEntry: Boolean
) : Fragment.Data {
  data class ChampionTeam(
    val id: String,
    val abbrev: String
  )

  data class Member(
    val isManager: Boolean
  )

  /**
   * The answer is an integer.
   */
  data class TiebreakerAnswer(
    val id: String,
    val tiebreakerQuestionId: String,
    val answer: Int
  )
}
