/*
 * Filters graphics cards by ids, external ids, data sources, associations or the disabled flag;
 * Absent fields are not sent, while Present(null) sends null.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

data class GraphicsCardsCondition(
  val idsIn: Optional<List<String>?> = Optional.Absent,
  val externalIdsIn: Optional<List<String>?> = Optional.Absent,
  val dataSourcesIn: Optional<List<GraphicsCardCMSContentDataSourceInput>?> = Optional.Absent,
  val associationsIn: Optional<List<GraphicsCardAssociationInput>?> = Optional.Absent,
  val disabled: Optional<Boolean?> = Optional.Absent
)
