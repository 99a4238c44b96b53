/*
 * Input holder for a subscription selection; every field defaults to Absent, which is distinct
 * from Present(null).
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class UserSubscriptionSelectionInput(
  val poolId: Optional<String?> = Optional.Absent,
  val pushNotificationId: Optional<String?> = Optional.Absent,
  val isSubscribed: Optional<Int?> = Optional.Absent
)
