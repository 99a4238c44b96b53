package com.cydevia.data.video.transforms

import com.cydevia.data.video.model.EventData

/**
 * [IEventTransform] for transforming and filterting event data to return only items upcoming video or deeplinks.
 */
internal object UpcomingEventsTransform : IEventTransform {

    override fun applyTransform(events: List<EventData?>): List<EventData?> {
        // `mapNotNull` drops null events and events that match neither branch.
        return events.mapNotNull { ev ->
            when {
                ev?.isVideo == true && ev.isUpcoming -> ev
                // A video event that is not upcoming still falls through to this check, so an
                // upcoming deeplink keeps it.
                ev != null -> ev.deeplink?.let { if (it.isUpcoming) ev else null }
                else -> null
            }
        }
    }
}
