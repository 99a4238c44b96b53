/*
 * Carries a non-null Long as data, and topic returns the TOPIC constant.
 */
package com.zalravio.android.avia.player.event

class ThumbnailReadyEvent(data: Long) : AviaEvent<Long?>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "ThumbnailReadyEvent"
    }
}
