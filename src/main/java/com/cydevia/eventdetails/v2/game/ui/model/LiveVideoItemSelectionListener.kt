/*
 * Callback that receives the EventData of the clicked live video.
 */
package com.cydevia.eventdetails.v2.game.ui.model

import com.cydevia.data.video.model.EventData

interface LiveVideoItemSelectionListener {
    fun onVideoClicked(eventData: EventData)
}
