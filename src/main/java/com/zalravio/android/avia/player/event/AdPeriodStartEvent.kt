/*
 * Built through the no-argument base constructor with no data; topic is TOPIC.
 */
package com.zalravio.android.avia.player.event

class AdPeriodStartEvent : AviaEvent<String>() {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdPeriodStartEvent"
    }
}
