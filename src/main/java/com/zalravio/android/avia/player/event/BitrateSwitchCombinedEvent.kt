/*
 * Event carrying a Long payload, whose instance topic returns the companion constant, so both
 * always match.
 */
package com.zalravio.android.avia.player.event

class BitrateSwitchCombinedEvent(data: Long) : AviaEvent<Long>(data) {
    companion object {
        const val topic: String = "BitrateSwitchCombinedEvent"
    }

    override val topic: String
        get() = Companion.topic
}
