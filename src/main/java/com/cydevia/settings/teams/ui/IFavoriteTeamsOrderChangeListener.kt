/*
 * Callback that gets the whole reordered team list after each drag swap.
 */
package com.cydevia.settings.teams.ui

import com.cydevia.settings.teams.ui.model.FavoriteTeamModel

interface IFavoriteTeamsOrderChangeListener {
    fun onFavoriteTeamsOrderChanged(teams: List<FavoriteTeamModel>)
}
