/*
 * Callback that takes one team; the favorites adapter gives it to every row holder it creates.
 */
package com.cydevia.settings.teams.ui

import com.cydevia.settings.teams.ui.model.FavoriteTeamModel

interface IFavoriteTeamSelected {
    fun onFavoriteTeamSelected(team: FavoriteTeamModel)
}
