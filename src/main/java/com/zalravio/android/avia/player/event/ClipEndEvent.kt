package com.zalravio.android.avia.player.event

/**
 * [Event] that is fired when a video clip end for ads.
 */
class ClipEndEvent : AviaEvent<String>() {
    /**
     * Always built without data, and this class never fills its String type.
     */
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "ClipEndEvent"
    }
}
