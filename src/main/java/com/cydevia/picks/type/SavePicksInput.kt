/*
 * Slot pick input; itemId and weight default to Absent, so they stay unset unless given.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class SavePicksInput(
  val slotId: String,
  val itemId: Optional<String> = Optional.Absent,
  val weight: Optional<Int> = Optional.Absent
)
