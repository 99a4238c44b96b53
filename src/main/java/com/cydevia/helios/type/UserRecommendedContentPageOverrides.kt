/*
 * Optional page overrides; absent pins are left out of the sent input.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

data class UserRecommendedContentPageOverrides(
  val pins: Optional<List<UserRecommendedContentPinInput>> = Optional.Absent
)
