/*
 * Whether one notification is enabled for one pool.
 */
package com.cydevia.brackets.notifications.ui.model

data class BracketNotificationSetting(
    val poolId: String,
    val notificationId: String,
    val isEnabled: Boolean
)
