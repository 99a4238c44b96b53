/*
 * Input for the delete mutation; spot_id is left out unless set.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

data class DeleteOpenWebUserInput(
  val primary_key: String,
  val spot_id: Optional<String?> = Optional.Absent
)
