/*
 * Carries a Long as event data under the fixed TOPIC string.
 */
package com.zalravio.android.avia.player.event

class AdLoadEvent(data: Long) : AviaEvent<Long>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdLoadEvent"
    }
}
