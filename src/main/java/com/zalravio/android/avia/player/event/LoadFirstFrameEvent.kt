/*
 * Event carrying a Long as its data; topic returns the constant TOPIC.
 */
package com.zalravio.android.avia.player.event

class LoadFirstFrameEvent(data: Long) : AviaEvent<Long>(data) {
    companion object {
        const val TOPIC = "LoadFirstFrameEvent"
    }

    override val topic: String get() = TOPIC
}
