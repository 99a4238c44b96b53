/*
 * Input for updating a pool; poolId is required, and each other field is omitted while Absent.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class UpdatePoolInput(
  val poolId: String,
  val displayName: Optional<String?> = Optional.Absent,
  val password: Optional<String?> = Optional.Absent,
  val usesMagicLink: Optional<Boolean?> = Optional.Absent,
  val constitution: Optional<String?> = Optional.Absent,
  val slogan: Optional<String?> = Optional.Absent,
  val partialPoolSettings: Optional<Any?> = Optional.Absent,
)
