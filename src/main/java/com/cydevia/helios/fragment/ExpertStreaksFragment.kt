/*
 * Holds the parsed expertStreaks selection as immutable data, with nested types for each streak,
 * its market type and its team.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class ExpertStreaksFragment(
  val __typename: String,
  val expertStreaks: List<ExpertStreak>?,
) : Fragment.Data {
  /**
   * Only __typename and id are non-null; every stat may be absent, so callers must handle null.
   */
  data class ExpertStreak(
    val __typename: String,
    val id: String,
    val rank: Int?,
    val shortLabel: String?,
    val profit: Double?,
    val winPercentage: Double?,
    val won: Int?,
    val lost: Int?,
    val pushed: Int?,
    val marketType: MarketType?,
    val team: Team?,
  )

  data class MarketType(
    val __typename: String,
    val abbr: String?,
    val label: String?,
    val type: String?,
  )

  data class Team(
    val __typename: String,
    val id: String,
  )
}
