/*
 * Event carrying a Boolean as its data; topic returns the constant TOPIC.
 */
package com.zalravio.android.avia.player.event

class IsPlayingEvent(data: Boolean) : AviaEvent<Boolean>(data) {
    companion object {
        const val TOPIC = "IsPlayingEvent"
    }

    override val topic: String get() = TOPIC
}
