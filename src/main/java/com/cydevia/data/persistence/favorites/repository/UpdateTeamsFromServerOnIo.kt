/*
 * Fetches the teams matching either the added or the removed ids in one query, orders them by
 * league priority, then splits that ordered list back into added and removed teams for the update
 * action provider.
 */
package com.cydevia.data.persistence.favorites.repository

import com.cydevia.database.SportsDatabase
import com.cydevia.favorites.actions.providers.UpdateTeamsFromServerActionProvider

/**
 * Loads the added and removed teams, splits them by change and runs the update actions.
 */
internal suspend fun updateTeamsFromServerOnIo(addedIds: Set<String>, removedIds: Set<String>) {
    val teamsDao = SportsDatabase.database.teamsDao()
    val affectedFavorites = teamsDao.getTeamsByCbsIdsWithDupesSuspend(addedIds + removedIds)
    val favoritesTeams = FavoritesManager.buildFavoritesWithPriorityLeagueOrder(affectedFavorites)
    // Filtering the already-ordered list keeps league priority order in both lists; an id found in
    // both sets lands in both.
    val justAdded = favoritesTeams.filter { addedIds.contains(it.cbsId) }
    val justRemoved = favoritesTeams.filter { removedIds.contains(it.cbsId) }
    UpdateTeamsFromServerActionProvider(justAdded, justRemoved).performActions()
}
