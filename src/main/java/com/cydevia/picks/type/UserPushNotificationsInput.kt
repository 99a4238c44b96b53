/*
 * Input combining an optional product, device and pool id; any part left Absent is omitted from
 * the serialized arguments.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class UserPushNotificationsInput(
    val product: Optional<UserPushNotificationProduct?> = Optional.Absent,
    val device: Optional<UserPushNotificationDevice?> = Optional.Absent,
    val poolId: Optional<String?> = Optional.Absent,
)
