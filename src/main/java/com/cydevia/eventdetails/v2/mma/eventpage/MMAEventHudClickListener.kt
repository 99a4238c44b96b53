/*
 * Callbacks from the MMA event HUD for its live video and live blog buttons.
 */
package com.cydevia.eventdetails.v2.mma.eventpage

import com.cydevia.data.video.model.EventData

interface MMAEventHudClickListener {
    fun onEventDataClicked(eventData: EventData)
    fun onLiveBlogClicked(liveBlogUrl: String)
}
