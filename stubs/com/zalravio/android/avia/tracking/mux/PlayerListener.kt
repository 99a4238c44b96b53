// Stands in for a class of the video SDK's Mux tracker (com.zalravio; not in the sources): the player as the
// Mux SDK sees it. It hands the tracker's events to the Mux listeners (EventBus) and keeps the playback state the
// tracker reports.
package com.zalravio.android.avia.tracking.mux

import com.mux.stats.sdk.core.events.EventBus
import com.mux.stats.sdk.muxstats.IPlayerListener

class PlayerListener : EventBus(), IPlayerListener {
    /** Content duration in ms; -1 for live and DVR. */
    var duration: Long? = null
        private set
    /** Content position in ms. */
    var position: Long? = null
        private set
    var isBuffering: Boolean = false
        private set
    var isPaused: Boolean = false
        private set
    var sourceBitrate: Int? = null
        private set
    var sourceFrameRate: Float? = null
        private set
    var videoSourceWidth: Int? = null
        private set
    var videoSourceHeight: Int? = null
        private set

    fun setDuration(duration: Long?) { this.duration = duration }
    fun setPosition(position: Long?) { this.position = position }
    fun setBuffering(buffering: Boolean) { isBuffering = buffering }
    fun setPaused(paused: Boolean) { isPaused = paused }
    fun setSourceBitrate(bitrate: Int?) { sourceBitrate = bitrate }
    fun setSourceFrameRate(frameRate: Float?) { sourceFrameRate = frameRate }
    fun setVideoSourceWidth(width: Int?) { videoSourceWidth = width }
    fun setVideoSourceHeight(height: Int?) { videoSourceHeight = height }
}
