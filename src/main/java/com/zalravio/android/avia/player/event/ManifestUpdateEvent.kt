/*
 * Data-less event whose topic getter returns the constant TOPIC.
 */
package com.zalravio.android.avia.player.event

class ManifestUpdateEvent : AviaEvent<String>() {
    companion object {
        const val TOPIC = "ManifestUpdateEvent"
    }

    override val topic: String get() = TOPIC
}
