package com.cydevia.notifications

/**
 * Implement this interface in order to receive a callback when a notification
 * prompt has been dismissed without opening the settings.
 */
interface OnNotificationPromptResponseListener {
    /**
     * Called when the prompt closes without opening settings, including back or outside taps.
     */
    fun onCancel()
}
