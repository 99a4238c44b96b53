/*
 * Carries a non-null map from track selection type to a list of AviaFormat as data, and topic
 * returns the TOPIC constant.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.AviaFormat
import com.zalravio.android.avia.player.dao.AviaTrackSelection

class TracksReadyEvent(
    data: Map<AviaTrackSelection.TrackSelectionTypeEnum, List<AviaFormat>>) : AviaEvent<Map<AviaTrackSelection.TrackSelectionTypeEnum, List<AviaFormat>>?>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "TracksReadyEvent"
    }
}
