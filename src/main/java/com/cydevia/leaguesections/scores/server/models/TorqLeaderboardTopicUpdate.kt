/*
 * Gson model of a leaderboard update, where the JSON "body" fills leaderboard and the event id
 * comes from topic.
 */
package com.cydevia.leaguesections.scores.server.models

import com.cydevia.data.sports.TorqHelper
import com.google.gson.annotations.SerializedName

class TorqLeaderboardTopicUpdate {
    private var topic: String? = null

    @SerializedName("body")
    var leaderboard: PrimpyGolfLeaderboard? = null
        private set

    /**
     * The topic is parsed again on each call, and a null topic is passed straight to TorqHelper.
     */
    fun getEventId(): String? {
        return TorqHelper.getEventIdFromTorqTopic(topic)
    }
}
