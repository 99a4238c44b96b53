/*
 * Turns football pickem query data into a list of per-pool notification settings and applies
 * toggle changes to it. build takes each pool's enabled state from its subscription flag.
 * buildNewlyEnrolledUser instead pairs pools with server push notifications by game instance and
 * takes the enabled state from pool visibility. Updates never change an existing payload; they
 * return a new one, so callers must keep the returned value.
 */
package com.cydevia.pickem.notifications.common.viewmodel

import com.cydevia.brackets.notifications.server.PicksPoolNotificationSetting
import com.cydevia.brackets.notifications.server.getNotifications
import com.cydevia.brackets.notifications.server.getSortedNotificationPoolsWithVisibility
import com.cydevia.picks.FootballPickemNotificationsQuery
import com.cydevia.picks.PushNotificationSubscriptionsQuery

/**
 * A null list is carried through updates unchanged, so consumers must tell null apart from empty.
 */
data class NotificationSettingsPayload(val notificationSettings: List<FootballPickemPoolNotificationSetting>?) {

    companion object {
        fun build(
            poolResponse: FootballPickemNotificationsQuery.Data
        ): NotificationSettingsPayload {
            val notifications = poolResponse.getNotifications()
            // Order follows getNotifications; a null result gives a null list rather than an empty
            // one.
            val notificationSettings: List<FootballPickemPoolNotificationSetting>? = notifications?.map {
                FootballPickemPoolNotificationSetting(
                    it.pool.id,
                    it.pool.name,
                    it.isSubscribed,
                    it.pushNotification.gameInstanceUid,
                    it.pushNotification.id
                )
            }

            return NotificationSettingsPayload(notificationSettings)
        }

        fun buildNewlyEnrolledUser(
            poolResponse: FootballPickemNotificationsQuery.Data,
            availableServerNotifications: PushNotificationSubscriptionsQuery.Data
        ): NotificationSettingsPayload {
            // Pools without a matching "make-picks" server notification are skipped
            val notificationSettings: List<FootballPickemPoolNotificationSetting>? = poolResponse.getSortedNotificationPoolsWithVisibility().mapNotNull { poolNotification ->
                val pushNotification = availableServerNotifications.pushNotifications.notifications.find { it.gameInstanceUid == poolNotification.pool.gameInstanceUid && it.type == "make-picks" }
                // find keeps only the first make-picks notification for the pool's game instance;
                // enabled here reflects isVisible, not an existing subscription.
                return@mapNotNull if (pushNotification == null) {
                    null
                } else {
                    FootballPickemPoolNotificationSetting(
                        poolNotification.pool.id,
                        poolNotification.pool.name,
                        poolNotification.isVisible,
                        pushNotification.gameInstanceUid,
                        pushNotification.id
                    )
                }
            }

            return NotificationSettingsPayload(notificationSettings)
        }
    }

    /**
     * Every setting whose poolId matches gets the new isEnabled; for example, [A off, B on]
     * updated with A subscribed gives [A on, B on], and an unknown poolId changes nothing.
     */
    fun updateNotificationSettingForPool(updatedNotificationSetting: PicksPoolNotificationSetting): NotificationSettingsPayload {
        // Copying first leaves this payload's own list untouched.
        val updatedNotificationSettings = notificationSettings?.toMutableList()
        updatedNotificationSettings?.replaceAll {
            if (it.poolId == updatedNotificationSetting.poolId) {
                return@replaceAll it.copy(isEnabled = updatedNotificationSetting.isSubscribed)
            } else {
                return@replaceAll it
            }
        }

        // toList detaches the result from the working mutable list.
        return NotificationSettingsPayload(updatedNotificationSettings?.toList())
    }
}
