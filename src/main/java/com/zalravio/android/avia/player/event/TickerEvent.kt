/*
 * Built without data, and each instance reports the same TOPIC as its topic.
 */
package com.zalravio.android.avia.player.event

class TickerEvent : AviaEvent<String?>() {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "TickerEvent"
    }
}
