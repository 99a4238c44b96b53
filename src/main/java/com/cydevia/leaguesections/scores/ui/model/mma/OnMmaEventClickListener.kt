package com.cydevia.leaguesections.scores.ui.model.mma

import com.cydevia.data.video.model.EventData

/**
 * Callbacks for taps on MMA scoreboard items: card segments, events and event streams.
 */
interface OnMmaEventClickListener {

    /**
     * When an MMA card type segment is selected.
     */
    fun onMmaCardTypeSegmentSelected(leagueInt: Int, eventId: String, segment: MMACardSegment)

    /**
     * When an MMA event is selected.
     */
    fun onMmaEventClicked(eventId: String, eventName: String)

    /**
     * When an MMA event stream is chosen.
     * @param eventData Data pertaining to the clicked item.
     */
    fun onMmaEventStreamClicked(eventData: EventData)
}
