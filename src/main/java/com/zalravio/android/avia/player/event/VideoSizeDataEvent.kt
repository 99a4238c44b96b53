/*
 * Carries the AviaFrameSize given at construction as data, and topic returns the TOPIC constant
 * shared by all instances.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.AviaFrameSize

/**
 * Video size has changed.
 */
class VideoSizeDataEvent(data: AviaFrameSize) : AviaEvent<AviaFrameSize?>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "VideoSizeDataEvent"
    }
}
