/*
 * Built with no data via the base's no-argument constructor; topic is TOPIC.
 */
package com.zalravio.android.avia.player.event

class AdOverlayReadyEvent : AviaEvent<String>() {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdOverlayReadyEvent"
    }
}
