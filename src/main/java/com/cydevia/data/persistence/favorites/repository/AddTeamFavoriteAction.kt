package com.cydevia.data.persistence.favorites.repository

import com.cydevia.data.persistence.common.ActionProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after a team is added in [FavoritesManager.addTeamFavorite]:
 * [loadFavoriteTeams], optional [ActionProvider.performActions],
 * then [loadUserFavorites].
 */
internal class AddTeamFavoriteAction(
    private val actionProvider: ActionProvider?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        FavoritesManager.loadFavoriteTeams()
        // A null provider skips the extra actions; otherwise they run after teams reload and
        // before user favorites.
        actionProvider?.performActions()
        FavoritesManager.loadUserFavorites()
    }
}
