package com.zalravio.android.avia.player.event

/**
 * Represents the [Event] that should be fired when a request is made to retrieve media
 */
class CdnDataEvent(data: String) : AviaEvent<String>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "CdnDataEvent"
    }

}
