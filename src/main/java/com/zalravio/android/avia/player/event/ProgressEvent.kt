/*
 * Event carrying an optional Long position, default null, as data; topic returns TOPIC.
 */
package com.zalravio.android.avia.player.event

class ProgressEvent(position: Long? = null) : AviaEvent<Long>(position) {
    companion object {
        const val TOPIC = "ProgressEvent"
    }

    override val topic: String get() = TOPIC
}
