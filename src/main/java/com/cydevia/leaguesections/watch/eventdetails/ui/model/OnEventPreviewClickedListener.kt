/*
 * Callback for a tap on an event preview, given the league code and the event id.
 */
package com.cydevia.leaguesections.watch.eventdetails.ui.model

interface OnEventPreviewClickedListener {
    fun onEventPreviewClicked(leagueInt: Int, eventId: String)
}
