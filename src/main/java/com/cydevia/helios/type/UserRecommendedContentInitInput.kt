/*
 * Input that starts a recommended feed: the user, preferences and page size are required, and the
 * rest are optional.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

data class UserRecommendedContentInitInput(
  val userID: String,
  val explicitUserPreferences: UserRecommendedContentExplicitUserPreferences,
  val pageSize: Int,
  val feedType: Optional<FeedType> = Optional.Absent,
  val pageOverrides: Optional<UserRecommendedContentPageOverrides> = Optional.Absent,
  val feedOptions: Optional<UserRecommendedContentFeedOptions> = Optional.Absent
)
