/*
 * Data-less event typed for Boolean whose topic getter returns TOPIC.
 */
package com.zalravio.android.avia.player.event

class ForegroundEvent : AviaEvent<Boolean>() {
    companion object {
        const val TOPIC = "ForegroundEvent"
    }

    override val topic: String get() = TOPIC
}
