/*
 * Holds a survivor pool period's ordering, play-off flag and events, each event carrying
 * CommonPoolEvent fields.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

data class CommonSurvivorPoolPeriod(
  val id: String,
  val order: Int,
  val isPlayOff: Boolean,
  val poolEvents: List<PoolEvent>
) : Fragment.Data {
  data class PoolEvent(
    val __typename: String,
    val commonPoolEvent: CommonPoolEvent
  )
}
