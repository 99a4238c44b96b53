/*
 * Bundles the MMA event, its optional live video data and the card segments for the event page. It
 * provides two ways to build one: from a fetched event fragment, or as a placeholder from startup
 * info with only an id and name.
 */
package com.cydevia.eventdetails.v2.mma.eventpage.viewmodel

import com.cydevia.common.events.ufc.MMAEvent
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.mma.eventpage.ui.EventPageStartupInfo
import com.cydevia.helios.fragment.MMAEventFragment
import com.cydevia.leaguesections.scores.ui.model.mma.MMACardSegment

data class MMAEventPagePayload(
    val mmaEvent: MMAEvent,
    val liveVideoEvent: EventData?,
    val segments: List<MMACardSegment>,
) {

    /**
     * The first segment with isActive wins if several are active. When none is active, diagnostics
     * builds throw IllegalStateException listing the segments. Other builds fall back to
     * MMACardSegment.default().
     */
    fun getActiveSegment(): MMACardSegment {
        val activeSegment = segments.firstOrNull { it.isActive }
        if (Diagnostics.isEnabled) {
            checkNotNull(activeSegment) { "No active segment found in $segments" }
        }
        return activeSegment ?: MMACardSegment.default()
    }

    companion object {
        /**
         * Segments default to empty, so getActiveSegment on such a payload returns the default
         * segment, or throws under diagnostics.
         */
        fun build(
            eventInfoQueryData: MMAEventFragment,
            liveVideoEvent: EventData?,
            segments: List<MMACardSegment> = emptyList(),
        ): MMAEventPagePayload {
            return MMAEventPagePayload(
                mmaEvent = MMAEvent.build(eventInfoQueryData.onMMAEvent),
                liveVideoEvent = liveVideoEvent,
                segments = segments
            )
        }

        /**
         * A null name becomes an empty string. The other event fields get -1, nulls and empty
         * lists, and there is no video or segments.
         */
        fun buildFromStartupInfo(startupInfo: EventPageStartupInfo): MMAEventPagePayload {
            return MMAEventPagePayload(
                mmaEvent = MMAEvent(
                    startupInfo.eventId,
                    startupInfo.name.orEmpty(),
                    -1,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    emptyList(),
                    emptyList()
                ),
                liveVideoEvent = null,
                segments = emptyList(),
            )
        }
    }
}
