/*
 * Calls setScoresFeaturedGame from init, so every instance runs it right after the
 * ScoreboardGolfEvent constructor has processed the server event.
 */
package com.cydevia.leaguesections.scores.ui.model.featured

import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfEvent

class ScoreboardFeaturedGolfEvent(scoreboardEvent: PrimpyScoreboardEvent) : ScoreboardGolfEvent(scoreboardEvent) {
    init {
        setScoresFeaturedGame()
    }
}
