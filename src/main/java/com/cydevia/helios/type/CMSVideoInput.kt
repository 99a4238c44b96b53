/*
 * Holds filter, sort and paging arguments for a video query; Absent fields are omitted when
 * serialized.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

data class CMSVideoInput(
  val filters: Optional<CMSVideoCondition> = Optional.Absent,
  val orderBy: Optional<List<CMSVideoOrderBy>?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent
)
