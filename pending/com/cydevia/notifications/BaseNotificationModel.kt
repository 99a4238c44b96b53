package com.cydevia.notifications

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.urbanairship.push.PushMessage

/**
 * Used to decide the look, feel and destination when deserializing the notification payload of an
 * incoming push message
 */
abstract class BaseNotificationModel {


    /**
     * Deserialize the push payload & generate the notification object
     * @param context
     * @param message push message object
     * @return Dynamically generated notification object, ready for display
     */
    abstract fun generateNotification(context: Context, message: PushMessage): Notification

    /**
     * Decide the [Intent] which is fired off when a user taps the generated notification
     * @param context
     * @return [Intent] to fire when a user taps the notification
     */
    abstract fun getActionIntent(context: Context): Intent

    /**
     * Get the specific notification ID for the notification to show in status bar
     * @return notification ID
     */
    abstract fun getNotificationId(): Int


    companion object{
        const val EXTRA_ALERT_SELECTION = "alert-selection"

        const val EXTRA_ALERT_LEAGUE = "alert-league"

        const val EXTRA_ALERT_TEAMS = "alert-teams"

        const val EXTRA_ALERT_TYPE = "alert-type"

        const val EXTRA_ALERT_NOTIFICATION_ID = "notificationid"

        const val EXTRA_ALERT_TRACKING_DETAILS = "alertTrackingDetails"

        const val EXTRA_ALERT_ID = "alert-id"

        const val EXTRA_ALERT_TEXT = "alert-text"
    }

    /**
     * Decides the notification settings from the alert preferences - enables/disables sound, vibrate & lights
     * @param context
     * @param builder
     */
    protected fun setNotificationDefaults(context: Context, builder: NotificationCompat.Builder) {
        // Bit mask of Notification.DEFAULT_* flags; it stays 0 when all three preferences are off,
        // so no system defaults apply.
        var notificationDefaults = 0
        var defaultSoundPath: Uri? = null

        val soundEnabled: Boolean = AlertsManager.isPrefEnabled(context, "notif-sounds")
        if (soundEnabled) {
            val custom = AlertsManager.getRingtone(context)
            //if custom ringtone preference is empty use default sound
            if (custom == null || custom.length == 0) {
                notificationDefaults = notificationDefaults or Notification.DEFAULT_SOUND
            } else
                defaultSoundPath = Uri.parse(custom)
        }

        val vibrateEnabled: Boolean = AlertsManager.isPrefEnabled(context, "notif-vibrate")
        if (vibrateEnabled)
            // With vibrate and lights on but sound off, the mask ends as DEFAULT_VIBRATE or
            // DEFAULT_LIGHTS.
            notificationDefaults = notificationDefaults or Notification.DEFAULT_VIBRATE

        val lightsEnabled: Boolean = AlertsManager.isPrefEnabled(context, "notif-lights")
        if (lightsEnabled)
            notificationDefaults = notificationDefaults or Notification.DEFAULT_LIGHTS

        // Always called, so a null path clears any sound set earlier on this builder; with sound
        // off the notification plays nothing.
        builder.setSound(defaultSoundPath)
        builder.setDefaults(notificationDefaults)
    }
}
