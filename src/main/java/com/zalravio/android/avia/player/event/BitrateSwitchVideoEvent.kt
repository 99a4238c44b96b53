package com.zalravio.android.avia.player.event

/**
 * Represents a [Event] that fires when there will be a bitrate switch to a video resolution.
 */
class BitrateSwitchVideoEvent(data: Long): AviaEvent<Long>(data) {
    /**
     * Same Long payload shape as BitrateSwitchAudioEvent; only the topic tells them apart.
     */
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "BitrateSwitchVideoEvent"
    }
}
