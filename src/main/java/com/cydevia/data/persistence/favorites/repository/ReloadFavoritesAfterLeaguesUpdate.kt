package com.cydevia.data.persistence.favorites.repository

/**
 * Reloads team, golfer and user favorites after a league favorite update.
 */
internal suspend fun reloadFavoritesAfterLeaguesUpdate() {
    FavoritesManager.loadFavoriteTeams()
    FavoritesManager.loadFavoriteGolfers()
    // User favorites load last, after the team and golfer reloads.
    FavoritesManager.loadUserFavorites()
}
