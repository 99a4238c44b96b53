/*
 * Sets or clears the view model's SAAG scoreboard handler, depending on whether any simple events
 * were supplied, and logs the game list when none were.
 */
package com.cydevia.leaguesections.home.foryou.viewmodel

import com.cydevia.common.torq.handlers.ScoreboardTorqHandler
import com.cydevia.common.torq.handlers.SimpleEvent
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.ui.model.SAAG_SCOREBOARD_CONFIG
import com.cydevia.saag.server.models.GameInfo

internal class ForYouSaagScoreUpdate(private val simpleEventsForSaagTorqHandler: List<SimpleEvent>?,
                                     private val viewModel: ForYouViewModel,
                                     private val saagGames: List<GameInfo>) {
    operator fun invoke() {
        // Null and empty lists both take the else branch.
        if (!simpleEventsForSaagTorqHandler.isNullOrEmpty()) {
            viewModel.saagScoreboardTorqHandler = ScoreboardTorqHandler(
                    simpleEventsForSaagTorqHandler,
                    SAAG_SCOREBOARD_CONFIG,
                    true
            )
        } else {
            // Cleared so that no handler from an earlier update stays in place.
            viewModel.saagScoreboardTorqHandler = null
            Diagnostics.i(viewModel.tag) { "No SAAG games from $saagGames" }
        }
    }
}
