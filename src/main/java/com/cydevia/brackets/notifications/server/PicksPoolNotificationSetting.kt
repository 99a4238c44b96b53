/*
 * Holds one pool's subscription state; setIsSubscribed returns a changed copy and leaves the
 * original unchanged.
 */
package com.cydevia.brackets.notifications.server

data class PicksPoolNotificationSetting(val poolId: String, val pushNotificationId: String, val isSubscribed: Boolean) {

    fun setIsSubscribed(isSubscribed: Boolean): PicksPoolNotificationSetting {
        return copy(isSubscribed = isSubscribed)
    }
}
