/*
 * Event carrying a media3 Metadata object as its data; topic returns the constant TOPIC.
 */
package com.zalravio.android.avia.player.event

import androidx.media3.common.Metadata

class Id3MetadataEvent(data: Metadata) : AviaEvent<Metadata>(data) {
    companion object {
        const val TOPIC = "Id3MetadataEvent"
    }

    override val topic: String get() = TOPIC
}
