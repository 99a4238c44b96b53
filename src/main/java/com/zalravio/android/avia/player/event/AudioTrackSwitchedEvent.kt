package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.AviaFormat

/**
 * Represents a [Event] that fires when the audio track has been changed.
 */
class AudioTrackSwitchedEvent: AviaEvent<AviaFormat>() {

    /**
     * The AviaFormat is not passed in, so data starts null and is set later.
     */
    override val topic: String = TOPIC

    companion object {
        const val TOPIC = "AudioTrackSwitchedEvent"
    }

}
