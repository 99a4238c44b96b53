/*
 * Holds one pick's ids, slot ids and optional weight as fragment data.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment

data class CommonPick(
  val id: String,
  val itemId: String?,
  val slotId: String,
  val cbsItemId: Int?,
  val cbsSlotId: Int,
  val weight: Int?,
) : Fragment.Data
