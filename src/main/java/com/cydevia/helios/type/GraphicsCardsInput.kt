/*
 * Bundles filters, sort keys and first/after paging arguments for a graphics card query, with all
 * of them defaulting to Absent.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

data class GraphicsCardsInput(
  val filters: Optional<GraphicsCardsCondition?> = Optional.Absent,
  val orderBy: Optional<List<GraphicsCardOrderBy>?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent
)
