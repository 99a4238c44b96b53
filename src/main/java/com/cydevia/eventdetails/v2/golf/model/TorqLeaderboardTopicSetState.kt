/*
 * Parses a leaderboard topic's set-state message by mapping its "body" object onto leaderboard.
 */
package com.cydevia.eventdetails.v2.golf.model

import com.google.gson.annotations.SerializedName

class TorqLeaderboardTopicSetState(
        @SerializedName("body")
        val leaderboard: GolfEventDetailsLeaderboard? = null
) {
}
