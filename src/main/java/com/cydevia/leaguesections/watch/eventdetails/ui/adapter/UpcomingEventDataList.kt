/*
 * Builds the ordered rows for the upcoming-event screen from a payload. An info row comes first
 * when the payload carries a live-video interface, then one row wraps all events if that list is
 * non-empty. The list therefore holds zero, one or two items.
 */
package com.cydevia.leaguesections.watch.eventdetails.ui.adapter

import com.cydevia.leaguesections.watch.eventdetails.ui.model.LiveVideoListUiModel
import com.cydevia.leaguesections.watch.eventdetails.ui.model.UpcomingEventInfo
import com.cydevia.leaguesections.watch.eventdetails.viewmodel.UpcomingEventPayload

class UpcomingEventDataList(payload: UpcomingEventPayload, isUserUnder18: Boolean, isNotificationScheduled: Boolean) {

    val items = ArrayList<IUpcomingEventListData>()

    init {
        val liveVideoInterface = payload.eventLiveVideoInterface
        if (liveVideoInterface != null) {
            // The flags go in notification-then-age order here, which differs from this class's
            // constructor.
            items += UpcomingEventInfo(liveVideoInterface, isNotificationScheduled,
                                       isUserUnder18)
        }

        val allEvents = payload.allEvents
        if (!allEvents.isNullOrEmpty()) {
            // All events share one row, so 5 events still add a single item.
            items += LiveVideoListUiModel(allEvents)
        }
    }
}
