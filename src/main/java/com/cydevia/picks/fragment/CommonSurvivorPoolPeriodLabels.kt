/*
 * Holds a pool period's id and its description text.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

data class CommonSurvivorPoolPeriodLabels(
  val id: String,
  val description: String
) : Fragment.Data
