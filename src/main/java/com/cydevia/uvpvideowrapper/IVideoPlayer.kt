/*
 * Contract for a player that renders into a SurfaceView from an IPlayVideoConfig and reports
 * through the VideoPlayerListener passed to init.
 */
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

    fun isContentStarted(): Boolean
    fun isPlaying(): Boolean
    fun isAdPlaying(): Boolean
    fun isInAd(): Boolean
    fun isMuted(): Boolean
    fun isUserPaused(): Boolean
    /**
     * The nullable return allows for no tracking object being available.
     */
    fun getAviaTracking(): AviaTracking?
    fun getCurrentPosition(): Int
    fun resumePlayer(surfaceView: SurfaceView?)
    fun suspendPlayer()
    fun setCrop(cropToFit: Boolean)
    fun pauseVideo(userRequested: Boolean)
    fun resumeVideo(userRequested: Boolean)
    fun seekTo(pos: Int)
    fun seekToLive()
    fun setMute(muted: Boolean)
    fun sendStateChange(state: String, enabled: Boolean)
    fun hasClosedCaption(): Boolean
    fun setClosedCaptionsEnabled(enabled: Boolean)
    fun getConfig(): IPlayVideoConfig?
    fun getDuration(): Long
}
