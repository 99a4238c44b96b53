/*
 * Takes no constructor data, and its topic getter returns the companion TOPIC constant string.
 */
package com.zalravio.android.avia.player.event

/**
 * Thumbnail error happened.
 */
class ThumbnailErrorEvent : AviaEvent<String?>() {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "ThumbnailErrorEvent"
    }
}
