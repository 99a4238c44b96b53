/*
 * Callbacks through which the event page list reports taps: a fight, with its corner fighters'
 * names (each may be null); a card segment; an event; or the action of the empty/error message.
 */
package com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters

import com.cydevia.leaguesections.scores.ui.model.mma.MMACardSegment

interface IMMAEventPageListener {
    fun onFightSelected(fightId: String, redCornerFirstName: String?, redCornerLastName: String?, blueCornerFirstName: String?, blueCornerLastName: String?)
    fun onSegmentSelected(leagueInt: Int, eventId: String, segment: MMACardSegment?)
    fun onMmaEventClicked(eventId: String, eventName: String)
    fun onEmptyOrErrorStateClicked()
}
