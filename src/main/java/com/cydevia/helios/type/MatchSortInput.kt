/*
 * Sort input with a required field, and order and status values left absent unless set.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

data class MatchSortInput(
  val field: MatchSortField,
  val order: Optional<SortOrder?> = Optional.Absent,
  val `value`: Optional<List<MatchStatus>?> = Optional.Absent,
)
