/*
 * Event with no data; its topic getter returns the constant TOPIC.
 */
package com.zalravio.android.avia.player.event

class PauseEvent : AviaEvent<String>() {
    companion object {
        const val TOPIC = "PauseEvent"
    }

    override val topic: String get() = TOPIC
}
