/*
 * Pushes a prepared team list into FavoritesManager's teams LiveData so its observers see the new
 * list.
 */
package com.cydevia.data.persistence.favorites.repository

import com.cydevia.database.teams.Team

import kotlinx.coroutines.CoroutineScope

/** Publishes the ordered teams loaded by [FavoritesManager.loadFavoriteTeams]. */
internal class SetFavoriteTeamsAction(
    private val orderedTeams: List<Team>,
) {
    operator fun invoke(scope: CoroutineScope) {
        // This is a plain assignment, not a suspending call, and the list is stored in the order
        // given.
        FavoritesManager._favoriteTeamsLiveData.value = orderedTeams
    }
}
