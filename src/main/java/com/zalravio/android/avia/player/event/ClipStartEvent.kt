package com.zalravio.android.avia.player.event

/**
 * [Event] that is fired when a video clip started for ads.
 */
class ClipStartEvent(customProps: Map<String, Any>? = null) : AviaEvent<Any?>(customProps = customProps) {
    /**
     * Only customProps is forwarded, by name, so data keeps its null default.
     */
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "ClipStartEvent"
    }
}
