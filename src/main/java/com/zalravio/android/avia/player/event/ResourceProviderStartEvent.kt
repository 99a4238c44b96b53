/*
 * Event built without data, whose topic getter returns the TOPIC constant.
 */
package com.zalravio.android.avia.player.event

class ResourceProviderStartEvent : AviaEvent<String?>() {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "ResourceProviderStartEvent"
    }
}
