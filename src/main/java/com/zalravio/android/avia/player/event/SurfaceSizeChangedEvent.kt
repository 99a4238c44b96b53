/*
 * Carries an AviaFrameSize, required non-null here though the base type parameter is nullable, and
 * topic returns TOPIC.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.AviaFrameSize

class SurfaceSizeChangedEvent(data: AviaFrameSize) : AviaEvent<AviaFrameSize?>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "SurfaceSizeChangedEvent"
    }
}
