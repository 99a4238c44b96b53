/*
 * Event carrying a String as data; topic returns the constant TOPIC.
 */
package com.zalravio.android.avia.player.event

class LiveToVodEvent(data: String) : AviaEvent<String>(data) {
    companion object {
        const val TOPIC = "LiveToVodEvent"
    }

    override val topic: String get() = TOPIC
}
