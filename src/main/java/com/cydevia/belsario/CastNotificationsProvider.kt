/*
 * Builds the Cast media notification's buttons and picks which of them appear in the compact view.
 * Rewind and forward are dropped while the current cast item is a live stream. Both overrides use
 * the same live-stream check, so the compact indices point into the list built for that state.
 */
package com.cydevia.belsario

import android.content.Context

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.NotificationAction
import com.google.android.gms.cast.framework.media.NotificationActionsProvider

class CastNotificationsProvider(appContext: Context) : NotificationActionsProvider(appContext.applicationContext) {

    override fun getNotificationActions() = mutableListOf<NotificationAction>().apply {
        // The check runs once here, so both conditional adds see the same answer.
        val isCastingLiveStream = isCastingLiveStream()
        if (!isCastingLiveStream) {
            add(NotificationAction.Builder().setAction("com.google.android.gms.cast.framework.action.REWIND").build())
        }
        add(NotificationAction.Builder().setAction("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK").build())
        if (!isCastingLiveStream) {
            add(NotificationAction.Builder().setAction("com.google.android.gms.cast.framework.action.FORWARD").build())
        }
        add(NotificationAction.Builder().setAction("com.google.android.gms.cast.framework.action.STOP_CASTING").build())
    }

    override fun getCompactViewActionIndices(): IntArray {
        if (isCastingLiveStream()) {
            // The live list is [toggle playback, stop casting], so indices 0 and 1 select those
            // two buttons.
            return intArrayOf(0, 1)
        }
        // The non-live list is [rewind, toggle playback, forward, stop casting], so indices 1 and
        // 3 select the same two buttons as in the live case.
        return intArrayOf(1, 3)
    }

    private fun isCastingLiveStream(): Boolean {
        // If any link in the chain is missing, such as no session, remote client, current item or
        // media, the chain yields null. Null never equals STREAM_TYPE_LIVE, so the result is false
        // and the full button set is shown.
        return CastContext.getSharedInstance(applicationContext).sessionManager
            ?.currentCastSession
            ?.remoteMediaClient
            ?.currentItem
            ?.media
            ?.streamType == MediaInfo.STREAM_TYPE_LIVE
    }
}
