package com.zalravio.android.avia.player.event

import androidx.media3.common.text.CueGroup

/**
 * Represents the [Event] that should be fired when closed caption is enabled.
 * [CueGroup] is properly formatted ExoPlayer CueGroup.
 */
class CaptionDataEvent(data: CueGroup?) : AviaEvent<CueGroup>(data) {
    /**
     * The constructor accepts a null CueGroup, so data can be null even when a value is passed.
     */
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "CaptionDataEvent"
    }

}
