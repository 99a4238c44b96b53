/*
 * Immutable stat values: a display string, a normalized number, and an optional rank and raw
 * value.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

data class CommonStat(
  val formattedValue: String,
  val id: String,
  val key: String,
  val label: String,
  val normalizedValue: Double,
  val rank: Int?,
  val value: Double?,
  val isInverted: Boolean
) : Fragment.Data
