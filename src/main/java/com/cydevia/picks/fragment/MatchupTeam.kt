/*
 * Result data for a fragment: a team id plus defense and offense lists whose entries pair a
 * __typename with a CommonStat.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

data class MatchupTeam(
  val id: String,
  val defense: List<Defense>,
  val offense: List<Offense>
) : Fragment.Data {
  data class Defense(
    val __typename: String,
    val commonStat: CommonStat
  )

  data class Offense(
    val __typename: String,
    val commonStat: CommonStat
  )
}
