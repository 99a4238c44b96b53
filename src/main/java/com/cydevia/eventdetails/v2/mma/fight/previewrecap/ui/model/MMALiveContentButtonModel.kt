/*
 * Wraps an EventData as a live-content button row that fits both the preview/recap list and the
 * fight stats list.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.adapter.IMMAFightPreviewRecapItem
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.adapter.IMMAFightStatsItem

data class MMALiveContentButtonModel(val eventData: EventData) : IMMAFightPreviewRecapItem, IMMAFightStatsItem {

    /**
     * Every button row matches any other, so only its EventData decides whether the row is
     * redrawn.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MMALiveContentButtonModel
    }

    /**
     * Content differs only when the two EventData values are unequal.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val newRowCast = other as MMALiveContentButtonModel
        return eventData == newRowCast.eventData
    }
}
