/*
 * Holds which previous-games and injuries sections are expanded for each team; all start
 * collapsed.
 */
package com.cydevia.pickem.matchupanalysis.viewmodel

data class PicksMatchupAnalysisExpandCollapseState(
        val isPreviousGamesAwayTeamExpanded: Boolean = false,
        val isPreviousGamesHomeTeamExpanded: Boolean = false,
        val isInjuriesAwayTeamExpanded: Boolean = false,
        val isInjuriesHomeTeamExpanded: Boolean = false
)
