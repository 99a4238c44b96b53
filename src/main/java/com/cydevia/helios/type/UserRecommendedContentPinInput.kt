/*
 * Input that pins one content item of a given type at a position, with an optional reason.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

data class UserRecommendedContentPinInput(
  val position: Int,
  val contentId: String,
  val contentType: CMSRecommendedContentType,
  val reason: Optional<String> = Optional.Absent
)
