/*
 * Input naming a product by abbrev; includeRelatedSeasons is sent only when set.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class UserPushNotificationProduct(
    val abbrev: String,
    val includeRelatedSeasons: Optional<Boolean?> = Optional.Absent,
)
