/*
 * Callbacks for a tap on a team row or its favorite star.
 */
package com.cydevia.leaguesections.teams

interface TeamSelectedHandler {
    fun onSelectTeam(uiModel: TeamListItemUiModel)
    fun onSelectFavorite(uiModel: TeamListItemUiModel, position: Int)
}
