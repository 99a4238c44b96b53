package com.cydevia.brackets.matchup.ui.model

/**
 * Callback when a team is selected by the team selector.
 */
interface OnWinningTeamSelectedListener {
    /**
     * @param selectedTeamAbbrev abbreviation of the team that was selected, or null if the selection
     * is to be cleared entirely.
     */
    fun onWinningTeamPicked(selectedTeamAbbrev: String?)
}
