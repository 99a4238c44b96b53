package com.cydevia.brackets.matchup.ui.model

/**
 * One callback covers both expand and collapse, so the receiver decides which applies.
 */
interface OnMatchupAnalysisInjuredPlayerExpandListener {
    /**
     * Callback when the player's expand button is clicked
     * @param playerId the playerId whose description should expand/compress
     */
    fun onInjuredPlayerExpandClicked(playerId: String)
}
