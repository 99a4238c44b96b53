/*
 * Sort directions by id, creation or update time; Absent keys are not sent.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

data class GraphicsCardOrderBy(
  val id: Optional<OrderByDir> = Optional.Absent,
  val createdAt: Optional<OrderByDir> = Optional.Absent,
  val updatedAt: Optional<OrderByDir> = Optional.Absent
)
