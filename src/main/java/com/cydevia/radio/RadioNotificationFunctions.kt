/*
 * Builds the parts of the live radio media notification. A MediaSessionCompat forwards play and
 * pause to RadioService. A playback state mirrors the current action string. The notification
 * offers one play/pause button that sends a service intent carrying the stream URL. The same
 * action string decides both the session state and which button is shown, and the session from
 * buildMediaSession must be passed to getRadioNotification so MediaStyle can link to its token.
 */
package com.cydevia.radio

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaMetadata
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle

import com.cydevia.mainscreen.MainActivity
import com.cydevia.notifications.Channel
import com.cydevia.sportcaster.RadioService
import com.cysario.sclib.R

fun getRadioNotification(
    context: Context,
    liveRadioUrl: String?,
    action: String?,
    mediaSession: MediaSessionCompat
): Notification? {
    // A null or empty URL yields no notification, and none of the intents are built.
    if (liveRadioUrl.isNullOrEmpty()) {
        return null
    }
    val notificationBuilder: NotificationCompat.Builder
    // Tapping the notification opens MainActivity. Request code 0 with FLAG_UPDATE_CURRENT makes
    // repeated calls reuse and refresh the same PendingIntent.
    val launchPendingIntent = PendingIntent.getActivity(
        context,
        DEFAULT_PLAYBACK_POSITION,
        Intent(context, MainActivity::class.java),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val playPauseAction = getPlayPauseAction(context, liveRadioUrl, action)

    // The play/pause button is the only action added. Passing index 0 to
    // setShowActionsInCompactView therefore shows that button in the collapsed layout.
    notificationBuilder = NotificationCompat.Builder(
        context, Channel.CHANNEL_RADIO.toString()
    )
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setSmallIcon(R.drawable.ov_listen)
        .addAction(playPauseAction)
        .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.radio_cbs_icon))
        .setContentIntent(launchPendingIntent)
        .setContentTitle(context.getString(R.string.sports_radio))
        .setStyle(
            MediaStyle()
                .setShowActionsInCompactView(DEFAULT_PLAYBACK_POSITION)
                .setMediaSession(mediaSession.sessionToken)
        )
    return notificationBuilder.build()
}

fun buildMediaSession(context: Context, action: String?): MediaSessionCompat {
    val session = MediaSessionCompat(context, context.getString(R.string.sports_radio))
    // The session callbacks drive RadioService directly, so media controls tied to this session
    // play or pause the stream.
    session.setCallback(object : MediaSessionCompat.Callback() {
        override fun onPlay() {
            super.onPlay()
            RadioService.play()
        }

        override fun onPause() {
            super.onPause()
            RadioService.pause()
        }
    })
    // A duration of -1 (INFINITE_DURATION) marks the live stream as having no fixed length.
    session.setMetadata(
        MediaMetadataCompat.fromMediaMetadata(
            MediaMetadata.Builder()
                .putLong(MediaMetadata.METADATA_KEY_DURATION, INFINITE_DURATION)
                .build()
        )
    )
    // The session is made active before its playback state is set from the same action string the
    // notification uses.
    session.isActive = true
    session.setPlaybackState(getRadioPlaybackState(action))
    return session
}

/**
 * Only the exact play action string gives STATE_PLAYING at speed 1 with a pause control. Anything
 * else, null included, gives STATE_PAUSED at speed 0 with a play control. The position is always
 * 0.
 */
fun getRadioPlaybackState(action: String?): PlaybackStateCompat {
    val builder = PlaybackStateCompat.Builder()
    if (action == "com.handmark.sportcaster.radioservice.play") {
        builder.setState(PlaybackStateCompat.STATE_PLAYING, 0, PLAYING_PLAYBACK_SPEED)
        builder.setActions(PlaybackStateCompat.ACTION_PAUSE)
    } else {
        builder.setState(PlaybackStateCompat.STATE_PAUSED, 0, PAUSED_PLAYBACK_SPEED)
        builder.setActions(PlaybackStateCompat.ACTION_PLAY)
    }
    return builder.build()
}

private fun getPlayPauseAction(
    context: Context,
    liveRadioUrl: String?,
    action: String?
): NotificationCompat.Action {
    val intent: Intent
    val playPauseDescription: String
    val pausePlayIconResource: Int
    pausePlayIconResource =
        if (action == "com.handmark.sportcaster.radioservice.play") {
            intent = Intent("com.handmark.sportcaster.radioservice.pause")
            playPauseDescription = context.getString(R.string.pause_button_content_description)
            R.drawable.ic_radio_notification_pause
        } else {
            intent = Intent("com.handmark.sportcaster.radioservice.play")
            playPauseDescription = context.getString(R.string.play_button_content_description)
            R.drawable.ic_radio_notification_play
        }
    // setClass makes the intent explicit for RadioService, and the url extra passes the stream
    // along with the command.
    intent.setClass(context, RadioService::class.java)
    intent.putExtra("url", liveRadioUrl)
    // Play and pause intents differ in action, so they map to separate PendingIntents under
    // request code 0. FLAG_UPDATE_CURRENT refreshes the url extra on a matching one.
    val playPausePendingIntent = PendingIntent.getService(
        context,
        DEFAULT_PLAYBACK_POSITION,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    return NotificationCompat.Action.Builder(
        pausePlayIconResource, playPauseDescription, playPausePendingIntent
    ).build()
}

private const val INFINITE_DURATION = -1L
private const val DEFAULT_PLAYBACK_POSITION = 0
private const val PAUSED_PLAYBACK_SPEED = 0.0f
private const val PLAYING_PLAYBACK_SPEED = 1.0f
