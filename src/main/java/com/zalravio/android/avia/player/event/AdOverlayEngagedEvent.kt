/*
 * Built with no data through the no-argument base constructor; its topic is TOPIC.
 */
package com.zalravio.android.avia.player.event

class AdOverlayEngagedEvent : AviaEvent<String>() {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdOverlayEngagedEvent"
    }
}
