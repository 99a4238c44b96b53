/*
 * Callbacks a player sends about ad requests, caption cues, playback state, progress, buffering
 * and errors. The listener also hands data back through getTrackingParams and adObstructions.
 */
package com.cydevia.uvpvideowrapper

import android.view.View
import androidx.media3.common.text.CueGroup

/** Receives callbacks from the video player. */
interface VideoPlayerListener {
    fun onPrerollAdRequested(adUrlToAvia: String)
    fun onDaiAdRequested(paramMap: Map<String, String>)
    fun onClosedCaptionCues(cue: CueGroup?)
    fun playerReady()
    fun onPauseVideo(userRequested: Boolean)
    fun onResumeVideo(userRequested: Boolean)
    fun onPlaybackComplete()
    fun onWarning(message: String?)
    fun onError(message: String?)
    /**
     * Unlike most members, this one returns data to the player, built from the given config.
     */
    fun getTrackingParams(config: IPlayVideoConfig): Map<String, Any?>
    fun onId3Event(type: String?, owner: String?, event: String?)
    fun contentProgress(currentPositionSeconds: Int, durationSeconds: Long)
    fun onContentStarted()
    fun onBuffer(isBuffering: Boolean)
    fun adStateChanged(isAdPlaying: Boolean)

    /** Views shown over the video during ads, or null for none. */
    val adObstructions: List<View?>?
    fun adTimeUpdated(adLengthInMilli: Long, adCurrentTimeInMilli: Long, formattedTimeRemaining: String?)
}
