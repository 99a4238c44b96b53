package com.cydevia.data.persistence.favorites.repository

import kotlinx.coroutines.CoroutineScope

/**
 * Runs after a golfer is added in [FavoritesManager.addFavoriteGolfer]:
 * reloads the favorite golfers, then the user favorites.
 */
internal class AddFavoriteGolferAction {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Golfers are reloaded before the combined favorites, each awaited in turn.
        FavoritesManager.loadFavoriteGolfers()
        FavoritesManager.loadUserFavorites()
    }
}
