/*
 * Picks a sort direction per video timestamp field; Absent fields are omitted, while
 * Optional.Present(null) sends an explicit null.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

data class CMSVideoOrderBy(
  val createdAt: Optional<CMSOrderByDir?> = Optional.Absent,
  val publishedAt: Optional<CMSOrderByDir?> = Optional.Absent,
  val displayPublishedAt: Optional<CMSOrderByDir?> = Optional.Absent,
  val updatedAt: Optional<CMSOrderByDir?> = Optional.Absent,
  val displayUpdatedAt: Optional<CMSOrderByDir?> = Optional.Absent
)
