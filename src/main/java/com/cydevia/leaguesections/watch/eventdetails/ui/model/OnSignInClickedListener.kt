/*
 * Callback for a tap on an event's sign-in prompt.
 */
package com.cydevia.leaguesections.watch.eventdetails.ui.model

import com.cydevia.data.video.model.EventData

interface OnSignInClickedListener {
    fun onSignInClicked(eventData: EventData)
}
