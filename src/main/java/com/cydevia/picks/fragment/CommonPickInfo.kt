/*
 * Holds the data a standings pick fragment carries: numeric and string identifiers, two status
 * enums, an optional spread and an event whose teams may each be absent.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.picks.type.StandingsPickStatus
import com.cydevia.picks.type.StandingsTrendingStatus

data class CommonPickInfo(
  val cbsItemId: Int,
  val cbsSlotId: Int,
  val itemId: String,
  val pickStatus: StandingsPickStatus,
  val spread: Spread?,
  val trendingStatus: StandingsTrendingStatus,
  val event: Event
) : Fragment.Data {
  /**
   * The spread value is stored as a String, and forCbsItemId names the item it applies to.
   */
  data class Spread(
    val value: String,
    val forCbsItemId: Int
  )

  data class HomeTeam(
    val id: String,
    val cbsTeamId: Int,
    val shortName: String
  )

  data class AwayTeam(
    val id: String,
    val cbsTeamId: Int,
    val shortName: String
  )

  /**
   * Either team may be null, so readers must check before using the team's id or shortName.
   */
  data class Event(
    val awayTeam: AwayTeam?,
    val homeTeam: HomeTeam?
  )
}
