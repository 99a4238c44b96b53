/*
 * Built with no data argument, and its topic is the TOPIC constant.
 */
package com.zalravio.android.avia.player.event

class ThumbnailEndEvent : AviaEvent<String?>() {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "ThumbnailEndEvent"
    }
}
