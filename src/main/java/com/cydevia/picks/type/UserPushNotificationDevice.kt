/*
 * Input describing a device; Absent fields are left out of the request.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class UserPushNotificationDevice(
    val type: Optional<String?> = Optional.Absent,
    val token: Optional<String?> = Optional.Absent,
)
