package com.zalravio.android.avia.player.event

/**
 * Represents a [Event] that fires when player should autoplay next item in playlist.
 */
class AutoPlayEvent(data: Boolean): AviaEvent<Boolean>(data) {
    /**
     * The Boolean payload is held in data, which the base class types as Boolean?.
     */
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AutoPlayEvent"
    }
}
