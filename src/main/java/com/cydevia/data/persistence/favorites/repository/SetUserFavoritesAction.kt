/*
 * Replaces the combined favorites held in FavoritesManager.allFavorites with the list given at
 * construction.
 */
package com.cydevia.data.persistence.favorites.repository

import com.cydevia.database.LeagueParticipant

import kotlinx.coroutines.CoroutineScope

/** Publishes all favorites loaded by [FavoritesManager.loadUserFavorites]. */
internal class SetUserFavoritesAction(
    private val allFavs: List<LeagueParticipant>,
) {
    operator fun invoke(scope: CoroutineScope) {
        // The previous list is overwritten whole, so an empty input clears all published
        // favorites.
        FavoritesManager.allFavorites.value = allFavs
    }
}
