/*
 * Holds a lobby's current period: lock time, pickable and coming-soon flags, optional tiebreaker
 * question ids, description, optional tournament round and id, and the segment with its season.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

data class APILobbyCurrentPeriodFragment(
  val locksAt: Double?,
  val isPickable: Boolean,
  val isInComingSoon: Boolean,
  val tiebreakerQuestions: List<TiebreakerQuestion>?,
  val description: String,
  val tournamentRound: Int?,
  val tournamentId: Int?,
  val segment: Segment
) : Fragment.Data {
  data class TiebreakerQuestion(
    val id: String
  )

  data class Season(
    val id: String,
    val masterProductId: Int,
    val challengePoolId: String?
  )

  data class Segment(
    val shouldPromoteToPlay: Boolean,
    val season: Season
  )
}
