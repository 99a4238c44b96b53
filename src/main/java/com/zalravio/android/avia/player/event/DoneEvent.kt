/*
 * Data-less event whose topic getter returns the constant TOPIC.
 */
package com.zalravio.android.avia.player.event

class DoneEvent : AviaEvent<String>() {
    companion object {
        const val TOPIC = "DoneEvent"
    }

    override val topic: String get() = TOPIC
}
