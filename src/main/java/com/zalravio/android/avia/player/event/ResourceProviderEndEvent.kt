/*
 * Event with no data; its topic getter returns the constant TOPIC string.
 */
package com.zalravio.android.avia.player.event

class ResourceProviderEndEvent : AviaEvent<String>() {
    companion object {
        const val TOPIC = "ResourceProviderEndEvent"
    }

    override val topic: String get() = TOPIC
}
