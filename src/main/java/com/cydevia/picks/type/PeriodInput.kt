/*
 * Holds the fields of a period filter; a field left Absent is left out of the input entirely,
 * which differs from Present(null).
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class PeriodInput(
  val order: Optional<Int?> = Optional.Absent,
  val periodId: Optional<String?> = Optional.Absent,
  val poolId: Optional<String?> = Optional.Absent,
  val year: Optional<Int?> = Optional.Absent,
  val season: Optional<SeasonEnumType?> = Optional.Absent
)
