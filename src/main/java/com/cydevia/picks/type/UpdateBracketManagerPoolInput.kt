/*
 * Input for updating a bracket manager pool; only id is required, and the other fields are sent
 * only when set.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class UpdateBracketManagerPoolInput(
  val id: String,
  val displayName: Optional<String?> = Optional.Absent,
  val password: Optional<String?> = Optional.Absent,
  val usesMagicLink: Optional<Boolean?> = Optional.Absent,
  val constitution: Optional<String?> = Optional.Absent,
  val partialPoolSettings: Optional<Any?> = Optional.Absent,
  val slogan: Optional<String?> = Optional.Absent,
)
