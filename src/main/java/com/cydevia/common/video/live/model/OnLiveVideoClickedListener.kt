/*
 * Receives the event of the live video row the user clicked.
 */
package com.cydevia.common.video.live.model

import com.cydevia.data.video.model.EventData

interface OnLiveVideoClickedListener {
    fun onLiveVideoClicked(eventData: EventData)
}
