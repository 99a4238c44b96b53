/*
 * Wraps a non-null Long passed to AviaEvent, and its topic reads the companion TOPIC.
 */
package com.zalravio.android.avia.player.event

class SeekStartEvent(data: Long) : AviaEvent<Long?>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "SeekStartEvent"
    }
}
