/*
 * Immutable Apollo fragment data for one pool period; only playoffWeekNumber may be null.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

data class CommonSurvivorStandingsPoolPeriod(
  val id: String,
  val description: String,
  val isCurrent: Boolean,
  val order: Int,
  val isPlayOff: Boolean,
  val playoffWeekNumber: Int?
) : Fragment.Data
