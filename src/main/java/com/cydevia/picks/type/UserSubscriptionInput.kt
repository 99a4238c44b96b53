/*
 * Input with every field required; pushNotifications may be empty but never null.
 */
package com.cydevia.picks.type

data class UserSubscriptionInput(
    val deviceId: String,
    val deviceType: String,
    val pushNotifications: List<UserSubscriptionSelectionInput>,
)
