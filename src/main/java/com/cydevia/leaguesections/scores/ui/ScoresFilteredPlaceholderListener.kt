/*
 * Callback for viewing all scores, given a league as an Int.
 */
package com.cydevia.leaguesections.scores.ui

interface ScoresFilteredPlaceholderListener {
    fun onViewAllScores(leagueInt: Int)
}
