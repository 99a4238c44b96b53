/*
 * Gson model of a full scoreboard update carrying many games in body.games, with games exposing
 * that list or null when the body or list is absent.
 */
package com.cydevia.leaguesections.scores.server.models

class TorqScoreboardTopicFullUpdate {
    /**
     * Private wrapper that matches the JSON body object, so callers only see the game list.
     */
    private class TorqFullUpdateBody {
        var games: ArrayList<TorqScoreboardBodyGame>? = null
            private set
    }

    private var stamp: String? = null
    private var topic: String? = null
    private var eventType: String? = null

    private var body: TorqFullUpdateBody? = null

    val games: ArrayList<TorqScoreboardBodyGame>?
        get() = body?.games

    companion object {
        private val TAG = "TorqScoreboardTopicFullUpdate"
    }
}
