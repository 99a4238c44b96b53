/*
 * Callback invoked when a golf cup scoreboard entry is tapped.
 */
package com.cydevia.leaguesections.scores.ui.model

interface OnGolfCupClickedListener {
    fun onGolfCupClicked(cup: ScoreboardGolfCup)
}
