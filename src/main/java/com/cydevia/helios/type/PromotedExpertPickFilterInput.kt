/*
 * Filter input whose league list stays absent, not null, unless set.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

data class PromotedExpertPickFilterInput(
  val leagues: Optional<List<String>?> = Optional.Absent,
)
