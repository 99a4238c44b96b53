/*
 * Event with no data; its topic getter returns the constant TOPIC.
 */
package com.zalravio.android.avia.player.event

class ContentEndEvent : AviaEvent<Long>() {
    companion object {
        const val TOPIC = "ContentEndEvent"
    }

    override val topic: String get() = TOPIC
}
