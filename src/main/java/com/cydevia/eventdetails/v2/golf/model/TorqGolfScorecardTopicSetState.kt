/*
 * Reads a scorecard topic's set-state message, in which Gson parses the "body" object into the
 * read-only golferScorecard.
 */
package com.cydevia.eventdetails.v2.golf.model

import com.cydevia.eventdetails.v2.golf.server.PrimpyGolfScorecardData
import com.google.gson.annotations.SerializedName

class TorqGolfScorecardTopicSetState(
        @SerializedName("body")
        val golferScorecard: PrimpyGolfScorecardData?
) {
}
