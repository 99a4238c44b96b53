/*
 * Filter input for tweets, where each list stays Absent unless it is set, so unset filters are not
 * sent.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

data class XTweetsCondition(
  val idsIn: Optional<List<String>?> = Optional.Absent,
  val handlesIn: Optional<List<String>?> = Optional.Absent,
  val associationsIn: Optional<List<XAssociationInput>?> = Optional.Absent,
)
