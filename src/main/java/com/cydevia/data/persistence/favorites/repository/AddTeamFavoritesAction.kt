package com.cydevia.data.persistence.favorites.repository

import kotlinx.coroutines.CoroutineScope

/**
 * Runs after teams are added in [FavoritesManager.addTeamFavorites]:
 * [loadFavoriteTeams], then [loadUserFavorites].
 */
internal class AddTeamFavoritesAction {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Same order as the single-team action, but with no provider actions.
        FavoritesManager.loadFavoriteTeams()
        FavoritesManager.loadUserFavorites()
    }
}
