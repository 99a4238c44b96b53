/*
 * Pushes a prepared golfer list into FavoritesManager's golfers LiveData so its observers see the
 * new list.
 */
package com.cydevia.data.persistence.favorites.repository

import com.cydevia.database.players.Player

import kotlinx.coroutines.CoroutineScope

/** Publishes the ordered golfers loaded by [FavoritesManager.loadFavoriteGolfers]. */
internal class SetFavoriteGolfersAction(
    private val orderedPlayers: List<Player>,
) {
    operator fun invoke(scope: CoroutineScope) {
        // The whole list replaces the previous value; nothing is merged or re-sorted here.
        FavoritesManager._favoriteGolfersLiveData.value = orderedPlayers
    }
}
