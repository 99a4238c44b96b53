/*
 * Input that fetches a user's next feed page, optionally resuming at a page token.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

data class UserRecommendedContentNextInput(
  val userID: String,
  val pageToken: Optional<String> = Optional.Absent
)
