/*
 * Holds the arguments of a pick as a GraphQL input object; every field defaults to
 * Optional.Absent, so a field left unset is left out of the request rather than sent as null.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class PickInput(
  val slotId: Optional<String?> = Optional.Absent,
  val itemId: Optional<String?> = Optional.Absent,
  val cbsTeamId: Optional<Int?> = Optional.Absent,
  val tournamentRound: Optional<Int?> = Optional.Absent,
  val roundOrdinal: Optional<Int?> = Optional.Absent,
  val matchupSlotIds: Optional<List<Int>?> = Optional.Absent,
  val multiplier: Optional<Double?> = Optional.Absent,
  val additionalPoints: Optional<Double?> = Optional.Absent,
  val spreadForItem: Optional<Double?> = Optional.Absent,
)
