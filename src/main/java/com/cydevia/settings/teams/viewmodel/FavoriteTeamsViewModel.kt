/*
 * Connects the favorite teams settings screen to the shared favorites manager. It exposes the
 * stored teams as UI models through LiveData, and it sends removals and new orderings back to the
 * manager.
 */
package com.cydevia.settings.teams.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.teams.Team
import com.cydevia.favorites.actions.providers.RemoveFavoritesActionProvider
import com.cydevia.settings.teams.ui.model.FavoriteTeamModel
import com.cydevia.settings.teams.ui.model.TeamsList
import com.cydevia.utils.OmnitureData

class FavoriteTeamsViewModel : ViewModel() {
    private val favoritesManager: FavoritesManager = FavoritesManager.getInstance()
    //keeps track of any orientation event
    var isChangingConfiguration: Boolean = false
    fun removeTeamFromFavorites(team: FavoriteTeamModel, omnitureData: OmnitureData) {
        favoritesManager.removeTeamFavorite(team.cbsId,
            RemoveFavoritesActionProvider(team.cbsId, team.name, team.leagueDesc, true, omnitureData)
        )
    }

    /** The current favorite teams, handed to the add teams screen as its starting selection. */
    fun getTeams(): ArrayList<Team?> = ArrayList(favoritesManager.getFavoriteTeams())

    /**
     * Only the team ids are passed on, in list order. For example, models shown as A, C, B send
     * their three ids in exactly that order.
     */
    fun reorderFavoriteTeams(favoriteTeams: List<FavoriteTeamModel>) {
        val ids = favoriteTeams.map { it.cbsId }
        favoritesManager.updateTeamsOrder(ids)
    }

    /**
     * Each emission from the manager's LiveData becomes a new TeamsList of freshly built models.
     * The mapping runs only while this LiveData has an active observer.
     */
    val favoriteUiTeamLiveData: LiveData<TeamsList> = favoritesManager.favoriteTeamsLiveData
        .map { databaseTeams -> TeamsList(databaseTeams.map { team -> FavoriteTeamModel.build(team) }.toList()) }
}
