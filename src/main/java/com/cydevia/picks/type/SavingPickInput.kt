package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

/**
 * Save pick data to a slot
 */
data class SavingPickInput(
  val slotId: Optional<String> = Optional.Absent,
  val cbsTournamentSlotId: Optional<Int> = Optional.Absent,
  val itemId: Optional<String> = Optional.Absent,
  val cbsItemId: Optional<Int> = Optional.Absent
)
