/*
 * Carries a non-null Long as data, and topic returns the companion TOPIC constant.
 */
package com.zalravio.android.avia.player.event

/**
 * Volume has changed.
 */
class VolumeEvent(data: Long) : AviaEvent<Long?>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "VolumeEvent"
    }
}
