/*
 * Parses a leaderboard topic's update, reading "eventType" by its own name and "body" as the
 * leaderboard.
 */
package com.cydevia.eventdetails.v2.golf.model

import com.google.gson.annotations.SerializedName

class TorqLeaderboardTopicUpdate(
        val eventType: String? = null,
        @SerializedName("body")
        val leaderboard: GolfEventDetailsLeaderboard? = null
) {
}
