/*
 * Passes no data to the base constructor and reports TOPIC as its topic.
 */
package com.zalravio.android.avia.player.event

class AdPeriodEndEvent : AviaEvent<String>() {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdPeriodEndEvent"
    }
}
