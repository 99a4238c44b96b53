package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model

import com.cydevia.data.video.model.EventData

/**
 * Listener when user clicks Live Content button for MMA
 */
interface MMALiveContentButtonListener {

    /**
     * Receives the event data held by the clicked button's model.
     */
    fun onClicked(eventData: EventData)

}
