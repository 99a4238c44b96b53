package com.cydevia.data.persistence.favorites.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coordinates applying server-added and removed team favorites (reloads favorites, then applies on IO).
 */
internal suspend fun updateTeamsFromServerIfNeeded(addedIds: Set<String>, removedIds: Set<String>) {
    FavoritesManager.loadFavoriteTeams()
    FavoritesManager.loadUserFavorites()
    // The reloads finish on the caller's context first; only the update below runs on IO.
    withContext(Dispatchers.IO) {
        updateTeamsFromServerOnIo(addedIds, removedIds)
    }
}
