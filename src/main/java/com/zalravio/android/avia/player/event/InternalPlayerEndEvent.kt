/*
 * Event with no data; its topic getter returns the constant TOPIC.
 */
package com.zalravio.android.avia.player.event

class InternalPlayerEndEvent : AviaEvent<String>() {
    companion object {
        const val TOPIC = "InternalPlayerEndEvent"
    }

    override val topic: String get() = TOPIC
}
