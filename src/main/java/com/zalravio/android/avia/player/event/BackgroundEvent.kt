package com.zalravio.android.avia.player.event

/**
 * Represents a [Event] that fires when player app goes into the background.
 */
class BackgroundEvent: AviaEvent<Boolean>() {
    /**
     * Typed Boolean, but constructed with null data and no way to pass one.
     */
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "BackgroundEvent"
    }

}
