/*
 * GraphQL input with a required name, while optin and data are left out unless set.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class SponsorDataInputType(
  val name: String,
  val optin: Optional<Boolean?> = Optional.Absent,
  val `data`: Optional<Any?> = Optional.Absent,
)
