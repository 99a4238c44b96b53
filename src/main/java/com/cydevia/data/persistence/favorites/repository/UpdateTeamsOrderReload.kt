package com.cydevia.data.persistence.favorites.repository

/**
 * The team model is always reloaded before the stored favorite IDs.
 */
internal suspend fun updateTeamsOrderReload() {
    // Reload team model
    FavoritesManager.loadFavoriteTeams()
    // Reload the stored favorite IDs
    FavoritesManager.loadUserFavorites()
}
