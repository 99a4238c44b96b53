/*
 * Gson model of a scoreboard set-state message whose body is a single game object rather than a
 * list. League and game abbreviation are parsed from topic by TorqHelper on each read.
 * gameStatusUpdate and status pass through the matching field of body. When body or that field is
 * missing, they log a Diagnostics warning and return null instead of throwing.
 */
package com.cydevia.leaguesections.scores.server.models

import com.cydevia.common.events.PrimpyScoresGameStatus
import com.cydevia.data.sports.TorqHelper
import com.cydevia.debug.Diagnostics

class TorqScoreboardTopicSetState {
    private var stamp: String? = null
    private var topic: String? = null

    var body: TorqScoreboardBodyGame? = null
        private set

    val gameAbbr: String?
        get() = TorqHelper.getGameAbbrFromTorqTopic(topic)

    val league: String?
        get() = TorqHelper.getLeagueFromTorqTopic(topic)

    val gameStatusUpdate: PrimpyScoresGameStatus?
        get() {
            if (body != null && body!!.gameStatus != null) {
                return body!!.gameStatus
            }
            Diagnostics.w(TAG, "Torq update w/ null games array or size not 1 will be ignored")
            return null
        }

    val status: String?
        get() {
            if (body != null && body!!.status != null) {
                return body!!.status
            }
            Diagnostics.w(TAG, "Torq update w/ null games array or size not 1 will be ignored")
            return null
        }

    companion object {
        private val TAG = "TorqScoreboardTopicSetState"
    }
}
