/*
 * Callbacks for adding or removing an event reminder; when adding, the result is reported through
 * the accepted lambda.
 */
package com.cydevia.leaguesections.watch.eventdetails.ui.model

import com.cydevia.data.video.model.EventData

interface OnRemindMeClickedListener {
    fun onRemindMeClicked(eventData: EventData, accepted: (Boolean) -> Any)

    fun onRemoveReminderClicked(eventData: EventData)
}
