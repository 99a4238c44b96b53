package com.zalravio.android.avia.player.event

import android.view.View

/**
 * Event triggered when the video view changed.
 */
class VideoViewChangedEvent(data: View) : AviaEvent<View?>(data) {
    /**
     * Topic returns the constant, so every instance reports the same string.
     */
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "VideoViewChangedEvent"
    }
}
