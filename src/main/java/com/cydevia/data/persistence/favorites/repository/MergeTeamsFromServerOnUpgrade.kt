package com.cydevia.data.persistence.favorites.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coordinates merging server teams on app upgrade (reloads favorites, then merges on IO).
 */
internal suspend fun mergeTeamsFromServerOnUpgrade(addedIds: Set<String>) {
    FavoritesManager.loadFavoriteTeams()
    FavoritesManager.loadUserFavorites()
    // Both loads finish on the caller's context before the IO merge starts.
    withContext(Dispatchers.IO) {
        mergeTeamsFromServerOnUpgradeIo(addedIds)
    }
}
