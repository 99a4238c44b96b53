/*
 * Wraps a non-null Long as data, and topic is the TOPIC constant.
 */
package com.zalravio.android.avia.player.event

class SeekEndEvent(data: Long) : AviaEvent<Long?>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "SeekEndEvent"
    }
}
