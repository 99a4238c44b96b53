/*
 * Groups three optional input fields; each defaults to Optional.Absent, so an unset field stays
 * distinct from an explicit null.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class EntryEntryPicksInput (
  val poolPeriodId: Optional<String?> = Optional.Absent,
  val roundId: Optional<String?> = Optional.Absent,
  val requestAllEntryPicks: Optional<Boolean?> = Optional.Absent
)
