/*
 * Sponsor input: name is required, while optin and data are omitted unless set.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class BracketSponsorDataInputType(
  val name: String,
  val optin: Optional<Boolean> = Optional.Absent,
  val `data`: Optional<Any?> = Optional.Absent
)
