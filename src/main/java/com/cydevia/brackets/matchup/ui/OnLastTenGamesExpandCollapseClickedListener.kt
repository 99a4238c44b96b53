/*
 * Callback fired when a team's last-ten-games section is toggled between expanded and collapsed.
 */
package com.cydevia.brackets.matchup.ui

interface OnLastTenGamesExpandCollapseClickedListener {
    fun onTeamExpandCollapseToggle(teamAbbrev: String?, enableExpandedView: Boolean)
}
