/*
 * Reads the Player rows whose cbsIds are in FavoritesManager.golferIds, taking that set as it is
 * when invoke runs.
 */
package com.cydevia.data.persistence.favorites.repository

import com.cydevia.database.SportsDatabase
import com.cydevia.database.players.Player

import kotlinx.coroutines.CoroutineScope

/** Suspending database read of the favorite golfers for [FavoritesManager.loadFavoriteGolfers]. */
internal class LoadGolferPlayers {
    suspend operator fun invoke(scope: CoroutineScope): List<Player> {
        val dao = SportsDatabase.getDatabase().playersDao()
        // The result order is whatever the DAO returns; no sorting is done here.
        return dao.getPlayersByCbsIdsSuspend(FavoritesManager.golferIds)
    }
}
