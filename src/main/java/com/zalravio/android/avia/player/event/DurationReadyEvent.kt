/*
 * Event carrying a Long as its data; its topic getter returns the constant TOPIC.
 */
package com.zalravio.android.avia.player.event

class DurationReadyEvent(data: Long) : AviaEvent<Long>(data) {
    companion object {
        const val TOPIC = "DurationReadyEvent"
    }

    override val topic: String get() = TOPIC
}
