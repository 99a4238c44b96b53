/*
 * Wraps one event as a single "watch live" row for the soccer preview and summary lists, with a
 * localized "watch on network" label built up front. Diffing treats any two instances as the same
 * row, so contents differ only when the event id or the label changes.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class MatchDetailsWatchLiveModel(val eventData: EventData) : ISoccerPreviewItem, ISummaryItem {
    /**
     * Stays null when the event has no network name; otherwise the name is placed into the
     * localized format string.
     */
    val networkNameLabel: String? = eventData.networkName?.let { networkName ->
        SportCaster.getInstance().getString(R.string.match_details_watch_on_network, networkName)
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MatchDetailsWatchLiveModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Unchecked cast that assumes contents are compared only after areItemsSame matched; any
        // other type, or null, throws here.
        other as MatchDetailsWatchLiveModel
        return eventData.id == other.eventData.id
            && networkNameLabel == other.networkNameLabel
    }
}
