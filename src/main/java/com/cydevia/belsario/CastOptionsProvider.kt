/*
 * Supplies the Cast framework's options: a media notification that gets its buttons from
 * CastNotificationsProvider, a 30 second skip step, a small icon and RemoteActivity as the tap
 * target. It also sets the receiver application id, read from string resources. A debug setting
 * chooses between the stage and production ids each time the framework asks for options.
 */
package com.cydevia.belsario

import android.content.Context

import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.cysario.sclib.R

import java.util.concurrent.TimeUnit

import tv.belsario.api.RemoteActivity

class CastOptionsProvider: OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        // The actions provider is built from SportCaster's application context, not from the
        // context passed to this method.
        val notificationOptions = NotificationOptions.Builder()
            .setNotificationActionsProvider(CastNotificationsProvider(SportCaster.getInstance().applicationContext))
            // 30 second seek intervals
            .setSkipStepMs(TimeUnit.SECONDS.toMillis(30))
            .setSmallIconDrawableResId(R.drawable.cbs_eyecon)
            .setTargetActivityClassName(RemoteActivity::class.java.name)
            .build()
        // Hooks in the notification
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .build()
        // The setting is read on every call, so the receiver id follows its value when the
        // framework requests options.
        val receiverId = if (DebugSettingsRepository.useBelsarioStage()) {
            SportCaster.getInstance().getString(R.string.cast_receiver_id_stage)
        } else {
            SportCaster.getInstance().getString(R.string.cast_receiver_id_production)
        }

        return CastOptions.Builder()
            .setReceiverApplicationId(receiverId)
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider?>? {
        // Returning null adds no session providers beyond the default Cast one.
        return null
    }
}
