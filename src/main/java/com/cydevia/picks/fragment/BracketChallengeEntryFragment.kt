/*
 * Holds one bracket challenge entry as an Apollo fragment result; only poolRank and championTeam
 * may be null, and ChampionTeam and Member carry its nested selections.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

data class BracketChallengeEntryFragment(
  val id: String,
  val name: String,
  val gameInstanceUid: String,
  val poolRank: Int?,
  val championTeam: ChampionTeam?,
  val url: String,
  val maxPicksCount: Int,
  val picksCount: Int,
  val needsToMakePicks: Boolean,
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
}
