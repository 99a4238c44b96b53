package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

/**
 * Fields for locating tenant(s) the content may reside in
 */
data class CMSTenant(
  val businessUnit: Optional<CMSBusinessUnit?> = Optional.Absent,
  val siteId: Optional<Int?> = Optional.Absent
)
