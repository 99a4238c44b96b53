/*
 * Receives a pool's new notification state when its settings row is tapped.
 */
package com.cydevia.brackets.notifications.ui.model

interface OnPoolNotificationChangedListener {
    fun onPoolNotificationChanged(isEnabled: Boolean, poolId: String, gameInstanceId: String)
}
