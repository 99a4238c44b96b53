/*
 * Carries a non-null String as data, and topic returns the TOPIC constant.
 */
package com.zalravio.android.avia.player.event

class ThumbnailStartEvent(data: String) : AviaEvent<String?>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "ThumbnailStartEvent"
    }
}
