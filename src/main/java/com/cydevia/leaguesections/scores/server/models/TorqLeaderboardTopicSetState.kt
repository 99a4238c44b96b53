/*
 * Gson model of a leaderboard set-state message, holding a golf leaderboard body and a topic from
 * which TorqHelper derives the event id.
 */
package com.cydevia.leaguesections.scores.server.models

import com.cydevia.data.sports.TorqHelper

class TorqLeaderboardTopicSetState {
    private var topic: String? = null
    var body: PrimpyGolfLeaderboard? = null
        private set

    fun getEventId(): String? {
        return TorqHelper.getEventIdFromTorqTopic(topic)
    }
}
