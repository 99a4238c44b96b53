/*
 * Callback for a tapped MMA event, given its id and name.
 */
package com.cydevia.eventdetails.v2.mma.eventpage

interface MMAEventClickedListener {
    fun onEventClicked(eventId: String, eventName: String)
}
