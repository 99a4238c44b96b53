/*
 * Gson envelope for the scorecard reply, with data left nullable.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.server.model

data class PrimpyGolfScorecardResponse(
    val data: PrimpyGolfScorecardData?
)
