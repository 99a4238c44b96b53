/*
 * Holds optional untyped after and before bounds, both Absent by default.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

public data class CMSDateTimeRangeInput(
  public val after: Optional<Any?> = Optional.Absent,
  public val before: Optional<Any?> = Optional.Absent,
)
