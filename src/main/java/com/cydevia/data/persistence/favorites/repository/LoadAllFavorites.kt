/*
 * Fetches favorite participants by passing the team id list and the player id set to the
 * participant DAO in a single call.
 */
package com.cydevia.data.persistence.favorites.repository

import com.cydevia.database.LeagueParticipant
import com.cydevia.database.SportsDatabase

import kotlinx.coroutines.CoroutineScope

/** Suspending database read of all favorites for [FavoritesManager.loadUserFavorites]. */
internal class LoadAllFavorites(
    private val favTeams: List<String>,
    private val favPlayers: Set<String>,
) {
    suspend operator fun invoke(scope: CoroutineScope): List<LeagueParticipant> {
        val dao = SportsDatabase.getDatabase().participantDao()
        // filterNotNull drops any null entries from the DAO result, so callers get only non-null
        // participants, possibly an empty list.
        return dao.getFavoriteItemsByCbsIdsSuspend(favTeams, favPlayers).filterNotNull()
    }
}
