package com.zalravio.android.avia.player.event

/**
 * Represents the [Event] that should be fired when a request is made to retrieve media
 */
class CdnDataEvent(data: String) : AviaEvent<String>(data) {
    /**
     * Declared String? here, although it always returns the non-null TOPIC.
     */
    override val topic: String?
        get() = TOPIC

    companion object {
        const val TOPIC = "CdnDataEvent"
    }

}
