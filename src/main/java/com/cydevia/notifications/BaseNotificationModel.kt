package com.cydevia.notifications

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import android.app.PendingIntent
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.utils.Preferences
import com.cysario.sclib.R
import com.handmark.sportcaster.NotificationHelperService
import com.urbanairship.push.PushMessage

/**
 * Used to decide the look, feel and destination when deserializing the notification payload of an
 * incoming push message
 */
abstract class BaseNotificationModel {


    /**
     * Deserialize the push payload & generate the notification object. Models read from the push
     * message override the one-argument form; those that also need the message override this one.
     * @param context
     * @param message push message object
     * @return Dynamically generated notification object, ready for display
     */
    open fun generateNotification(context: Context?, message: PushMessage?): Notification? =
        context?.let { generateNotification(it) }

    open fun generateNotification(context: Context): Notification? = null

    /**
     * Decide the [Intent] which is fired off when a user taps the generated notification
     * @param context
     * @return [Intent] to fire when a user taps the notification, or null for none
     */
    open fun getActionIntent(context: Context?): Intent? = null

    /**
     * The specific notification ID for the notification to show in status bar
     */
    abstract val notificationId: Int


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

    /**
     * Sound, vibration and lights follow the user's notification preferences. A breaking alert
     * with sounds on and a ringtone chosen plays the app's own alert sound instead.
     */
    protected fun setNotificationDefaults(breaking: Boolean, context: Context, builder: NotificationCompat.Builder) {
        setNotificationDefaults(context, builder)
        if (breaking && AlertsManager.isPrefEnabled(context, "notif-sounds") && !AlertsManager.getRingtone(context).isNullOrEmpty()) {
            builder.setSound(Uri.parse("android.resource://" + context.packageName + "/2131165184"))
        }
    }

    /**
     * Counts the notifications posted under one id since the user last cleared them, showing the
     * count on the notification; clearing it resets the count.
     */
    protected fun setNotificationStackable(context: Context, builder: NotificationCompat.Builder, notificationId: Int) {
        val count = Preferences.getSimplePref(context, NotificationConstants.NOTIF_COUNT_PREFIX + notificationId, 0) + 1
        if (count > 1) {
            builder.setNumber(count)
        }
        Preferences.setSimplePref(NotificationConstants.NOTIF_COUNT_PREFIX + notificationId, count)
        val deleteIntent = Intent(context, NotificationHelperService::class.java)
            .setAction(NotificationHelperService.ACTION_DELETE)
            .putExtra(NotificationHelperService.NOTIFICATION_ID, notificationId)
        builder.setDeleteIntent(
            PendingIntent.getService(
                context, System.currentTimeMillis().toInt(), deleteIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    /** The small icon for a league's notification: brackets and drafts have their own. */
    protected fun getLeagueResourceId(league: Int): Int = when (league) {
        995 -> R.drawable.ov_bracket
        994 -> R.drawable.ov_draft_nfl
        993 -> R.drawable.ov_draft_nba
        else -> R.drawable.cbs_eyecon
    }
}
