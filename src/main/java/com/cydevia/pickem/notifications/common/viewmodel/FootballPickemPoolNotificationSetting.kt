/*
 * One pool's notification toggle plus the push notification identifiers it maps to.
 */
package com.cydevia.pickem.notifications.common.viewmodel

data class FootballPickemPoolNotificationSetting(
    val poolId: String,
    val name: String,
    val isEnabled: Boolean,
    val gameInstanceId: String,
    val notificationId: String
)
