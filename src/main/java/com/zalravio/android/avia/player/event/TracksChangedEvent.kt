/*
 * Pairs a track type, kept as a public property, with a possibly null AviaFormat passed as data,
 * and topic returns TOPIC.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.AviaFormat
import com.zalravio.android.avia.player.dao.AviaTrackSelection

class TracksChangedEvent(
    val trackType: AviaTrackSelection.TrackSelectionTypeEnum,
    data: AviaFormat?
) : AviaEvent<AviaFormat?>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "TracksChangedEvent"
    }
}
