/*
 * Holds a preview item promoting an upcoming event, with reminder text worked out once at
 * construction from the reminder state and the user's age flag. Diffing treats two items as the
 * same entry when their event ids match, and as unchanged when the title, thumbnail URL and
 * reminder text also match.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.leaguesections.watch.eventdetails.ui.model.UpcomingEventHelper
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.util.concurrent.TimeUnit

class UpcomingEventPromoModel(val eventData: EventData, reminderSet: Boolean, isUserUnder18: Boolean) : IPreviewItem, ISoccerPreviewItem {

    /**
     * Once the reminder is set, or for a user under 18, the text shows the start date. The start
     * is stored in seconds, so 90 becomes 90000 ms, and a missing start time becomes 0 ms.
     */
    val reminderText: String = if (reminderSet || isUserUnder18) {
        val showTimeInMillis = TimeUnit.SECONDS.toMillis(eventData.startTimeInSeconds ?: 0)
        SportCaster.getInstance().getString(R.string.upcoming_event_reminder_set, UpcomingEventHelper.buildDateString(showTimeInMillis))
    } else {
        // Without a call sign, the prefix is empty rather than a dangling separator.
        val callSign = if (eventData.callSignId == null) "" else "${eventData.callSignId} - "
        SportCaster.getInstance().getString(R.string.upcoming_event_reminder_not_set, callSign)
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Identity rests only on the event id, and any other item type never matches.
        return other is UpcomingEventPromoModel && eventData.id == other.eventData.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast expects other to be an UpcomingEventPromoModel, as it is when areItemsSame has
        // returned true for the pair.
        other as UpcomingEventPromoModel
        return eventData.title == other.eventData.title
                && eventData.videoThumbnailUrl == other.eventData.videoThumbnailUrl
                && reminderText == other.reminderText
    }
}
