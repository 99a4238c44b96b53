/*
 * Reports a pool's notification toggle along with its pool and game instance ids.
 */
package com.cydevia.common.notifications.model

interface OnPoolNotificationChangedListener {
    fun onPoolNotificationChanged(isEnabled: Boolean, poolId: String?, gameInstanceId: String?)
}
