/*
 * Event carrying a MultiviewTileChange as its data; its topic getter returns the constant TOPIC
 * string.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.common.model.MultiviewTileChange

class MultiviewTileChangedEvent(data: MultiviewTileChange) : AviaEvent<MultiviewTileChange>(data) {
    companion object {
        const val TOPIC = "MultiviewTileChangedEvent"
    }

    override val topic: String get() = TOPIC
}
