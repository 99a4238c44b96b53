/*
 * Callback that receives the event data of an upcoming event row the user clicked.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.data.video.model.EventData

interface OnUpcomingEventClickedListener {
    fun onUpcomingEventClicked(eventData: EventData)
}
