/*
 * Gson model of an incremental scoreboard update whose body wraps a list of games. League and game
 * abbreviation come from parsing topic. gameStatusUpdate and status read the first game and accept
 * a list of any non-empty size, while scoreboardBodyGame requires exactly one game. Each getter
 * logs a Diagnostics warning and returns null when its check fails.
 */
package com.cydevia.leaguesections.scores.server.models

import com.cydevia.common.events.PrimpyScoresGameStatus
import com.cydevia.data.sports.TorqHelper
import com.cydevia.debug.Diagnostics

class TorqScoreboardTopicUpdate {
    private class TorqScoreboardBody {
        var games: ArrayList<TorqScoreboardBodyGame>? = null
            private set
    }

    private var stamp: String? = null
    private var topic: String? = null
    private var eventType: String? = null

    private var body: TorqScoreboardBody? = null

    val gameAbbr: String?
        get() = TorqHelper.getGameAbbrFromTorqTopic(topic)

    val league: String?
        get() = TorqHelper.getLeagueFromTorqTopic(topic)

    val gameStatusUpdate: PrimpyScoresGameStatus?
        get() {
            // The checks short-circuit from left to right, so no !! dereference is reached while a
            // value is null. For example, a list of two games still returns the first game's
            // status, and an empty list logs and returns null.
            if (body != null && body!!.games != null && body!!.games!!.isNotEmpty() && body!!.games!![0] != null && body!!.games!![0]!!.gameStatus != null) {
                return body!!.games!![0]!!.gameStatus
            }
            Diagnostics.w(TAG, "Torq update w/ null games array or size not 1 will be ignored")
            return null
        }

    val status: String?
        get() {
            if (body != null && body!!.games != null && body!!.games!!.isNotEmpty() && body!!.games!![0] != null && body!!.games!![0]!!.status != null) {
                return body!!.games!![0]!!.status
            }
            Diagnostics.w(TAG, "Torq update w/ null games array or size not 1 will be ignored")
            return null
        }

    val scoreboardBodyGame: TorqScoreboardBodyGame?
        get() {
            // Only a size of exactly 1 passes. Lists of zero or two games both log and return
            // null, which is stricter than the two getters above.
            if (body != null && body!!.games != null && body!!.games!!.size == 1) {
                return body!!.games!![0]
            }
            Diagnostics.w(TAG, "Torq update w/ null games array or size nor 1 will be ignored")
            return null
        }

    companion object {
        private val TAG = "TorqScoreboardTopicUpdate"
    }
}
