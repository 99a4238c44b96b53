/*
 * Wraps an optional home venue as a response's data payload.
 */
package com.cydevia.ftue.recommended.server

data class HomeVenueData(
        val homeVenue: HomeVenue?
)
