/*
 * Data-less event whose topic getter returns the constant TOPIC.
 */
package com.zalravio.android.avia.player.event

class PlayEvent : AviaEvent<String>() {
    companion object {
        const val TOPIC = "PlayEvent"
    }

    override val topic: String get() = TOPIC
}
