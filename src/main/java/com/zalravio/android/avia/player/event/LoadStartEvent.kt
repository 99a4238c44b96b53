/*
 * Event with no data; its topic getter returns the constant TOPIC.
 */
package com.zalravio.android.avia.player.event

class LoadStartEvent : AviaEvent<String>() {
    companion object {
        const val TOPIC = "LoadStartEvent"
    }

    override val topic: String get() = TOPIC
}
