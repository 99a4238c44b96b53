/*
 * Holds a scorecard topic's update message, with the same "body" mapping and shape as the
 * set-state class.
 */
package com.cydevia.eventdetails.v2.golf.model

import com.cydevia.eventdetails.v2.golf.server.PrimpyGolfScorecardData
import com.google.gson.annotations.SerializedName

class TorqGolfScorecardTopicUpdate(
        @SerializedName("body")
        val golferScorecard: PrimpyGolfScorecardData?
) {
}
