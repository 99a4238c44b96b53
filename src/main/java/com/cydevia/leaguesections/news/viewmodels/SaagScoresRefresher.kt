/*
 * Sets or clears the view model's SAAG scoreboard handler from a list of simple events. A null or
 * empty list clears the handler and logs the games; otherwise a new ScoreboardTorqHandler is built
 * with SAAG_SCOREBOARD_CONFIG.
 */
package com.cydevia.leaguesections.news.viewmodels

import com.cydevia.common.torq.handlers.ScoreboardTorqHandler
import com.cydevia.common.torq.handlers.SimpleEvent
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.ui.model.SAAG_SCOREBOARD_CONFIG
import com.cydevia.saag.server.models.GameInfo

internal class SaagScoresRefresher constructor(
    private val simpleEventsForSaagTorqHandler: MutableList<SimpleEvent>?,
    private val viewModel: HomeNewsViewModel,
    private val saagGames: List<GameInfo>
) {
    operator fun invoke() {
        if (simpleEventsForSaagTorqHandler.isNullOrEmpty()) {
            // Setting null drops any handler left from an earlier call.
            viewModel.saagScoreboardTorqHandler = null
            Diagnostics.i(tag) { "No SAAG games from $saagGames" }
        } else {
            viewModel.saagScoreboardTorqHandler = ScoreboardTorqHandler(
                simpleEventsForSaagTorqHandler, SAAG_SCOREBOARD_CONFIG, true
            )
        }
    }
}
