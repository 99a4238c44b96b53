package com.cydevia.uvpvideowrapper

import android.view.SurfaceView
import android.widget.FrameLayout
import com.zalravio.android.avia.tracking.AviaTracking

/** Controls a video player. */
interface IVideoPlayer {
    fun init(listener: VideoPlayerListener)
    /**
     * adContainer and previousPlayerTracking default to null, so callers may leave them out.
     */
    fun play(view: SurfaceView, config: IPlayVideoConfig, adContainer: FrameLayout? = null, previousPlayerTracking: AviaTracking? = null)
    fun destroy(endSession: Boolean)

    val isContentStarted: Boolean
    val isPlaying: Boolean
    val isAdPlaying: Boolean
    val isInAd: Boolean
    val isMuted: Boolean
    val isUserPaused: Boolean
    val aviaTracking: AviaTracking?
    val currentPosition: Int
    fun resumePlayer(surfaceView: SurfaceView)
    fun suspendPlayer()
    fun setCrop(cropToFit: Boolean)
    /**
     * userRequested matches the flag the listener's onPauseVideo and onResumeVideo receive.
     */
    fun pauseVideo(userRequested: Boolean)
    fun resumeVideo(userRequested: Boolean)
    /**
     * The position is an Int like currentPosition, while duration is a Long.
     */
    fun seekTo(pos: Int)
    fun seekToLive()
    fun setMute(muted: Boolean)
    fun sendStateChange(state: String, enabled: Boolean)
    fun hasClosedCaption(): Boolean
    fun setClosedCaptionsEnabled(enabled: Boolean)
    val config: IPlayVideoConfig?
    val duration: Long
}
