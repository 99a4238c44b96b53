/*
 * Turns the favorite teams held by the favorites manager into item models for the teams tab.
 */
package com.cydevia.leaguesections.more.model

import androidx.lifecycle.map
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.leaguesections.more.ui.model.MoreTeamItemModel

/**
 * Manager to provide data for teams tab
 */
class MoreTeamsManager {

    private val favoritesManager = FavoritesManager.getInstance()
    
    /**
     * Re-mapped on each favorites emission, keeping the source order.
     */
    val teamsLiveData = favoritesManager.favoriteTeamsLiveData.map { teams ->
        teams.map { team -> MoreTeamItemModel.build(team) }
    }
}
