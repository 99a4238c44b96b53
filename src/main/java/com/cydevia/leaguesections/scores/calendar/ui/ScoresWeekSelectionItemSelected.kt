package com.cydevia.leaguesections.scores.calendar.ui

import com.cydevia.leaguesections.scores.calendar.model.ScoresGame

/**
 * Callback interface used as a result when the user selects a [ScoresGame]
 */
interface ScoresWeekSelectionItemSelected {
    /**
     * The adapter hands this listener to every week item view holder.
     */
    fun onWeekItemSelected(scoresGame: ScoresGame)
}
