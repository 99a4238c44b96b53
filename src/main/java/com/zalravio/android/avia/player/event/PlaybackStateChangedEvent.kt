/*
 * Event carrying an Int as its data; topic returns the constant TOPIC.
 */
package com.zalravio.android.avia.player.event

class PlaybackStateChangedEvent(data: Int) : AviaEvent<Int>(data) {
    companion object {
        const val TOPIC = "PlaybackStateChangedEvent"
    }

    override val topic: String get() = TOPIC
}
