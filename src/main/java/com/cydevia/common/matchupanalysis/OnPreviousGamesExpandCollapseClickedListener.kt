package com.cydevia.common.matchupanalysis

/**
 * enableExpandedView is the state after the toggle, so handlers set it rather than flip it.
 */
interface OnPreviousGamesExpandCollapseClickedListener {
    /**
     * Event that will be posted when the expand/collapse has been toggled
     * @param teamAbbrev the teams abbreviation
     * @param enableExpandedView will be true if the view is expanded
     */
    fun onTeamExpandCollapseToggle(teamAbbrev: String, enableExpandedView: Boolean)
}
