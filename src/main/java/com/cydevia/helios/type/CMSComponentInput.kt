/*
 * Carries a required id and an optional tenant, left out when Absent.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

public data class CMSComponentInput(
  public val id: String,
  public val tenant: Optional<CMSTenant> = Optional.Absent,
)
