package com.cydevia.data.persistence.favorites.repository

import com.cydevia.database.teams.Team

import kotlinx.coroutines.CoroutineScope

/** Suspending read of the favorite teams, duplicates included, for [FavoritesManager.loadFavoriteTeams]. */
internal class LoadFavoriteTeamsWithDups {
    /**
     * No deduplication is done here; the list is returned as given.
     */
    suspend operator fun invoke(scope: CoroutineScope): List<Team> =
        FavoritesManager.getFavoriteTeamsWithDups()
}
