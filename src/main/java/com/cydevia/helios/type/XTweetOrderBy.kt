/*
 * Sets a sort direction for each field, and a field left Absent is left out of the sent input.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

data class XTweetOrderBy(
  val id: Optional<OrderByDir?> = Optional.Absent,
  val createdAt: Optional<OrderByDir?> = Optional.Absent,
  val updatedAt: Optional<OrderByDir?> = Optional.Absent,
)
