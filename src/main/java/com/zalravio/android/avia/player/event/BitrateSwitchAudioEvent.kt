package com.zalravio.android.avia.player.event

/**
 * Represents a [Event] that fires when there will be a bitrate switch to an audio resolution.
 */
class BitrateSwitchAudioEvent(data: Long): AviaEvent<Long>(data) {
    /**
     * The Long payload sits in data, which the base class types as Long?.
     */
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "BitrateSwitchAudioEvent"
    }
}
