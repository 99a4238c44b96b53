/*
 * Data-less event whose topic getter returns the constant TOPIC.
 */
package com.zalravio.android.avia.player.event

class LoadEndEvent : AviaEvent<String>() {
    companion object {
        const val TOPIC = "LoadEndEvent"
    }

    override val topic: String get() = TOPIC
}
