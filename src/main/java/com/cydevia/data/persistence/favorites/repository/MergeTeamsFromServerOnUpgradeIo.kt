package com.cydevia.data.persistence.favorites.repository

import com.cydevia.database.SportsDatabase
import com.cydevia.favorites.actions.providers.UpdateTeamsFromServerActionProvider

/**
 * Loads the added teams, orders them by league priority and runs the update actions for them.
 */
internal suspend fun mergeTeamsFromServerOnUpgradeIo(addedIds: Set<String>) {
    val teamsDao = SportsDatabase.database.teamsDao()
    val favoritesTeamsWithDuplicates = teamsDao.getTeamsByCbsIdsWithDupesSuspend(addedIds)
    // The list passed in may hold duplicates; league priority sets the order.
    val favoritesTeams = FavoritesManager.buildFavoritesWithPriorityLeagueOrder(favoritesTeamsWithDuplicates)
    // Upgrade merging only adds teams, so the removed list is always empty.
    val actionProvider = UpdateTeamsFromServerActionProvider(favoritesTeams, emptyList())
    actionProvider.performActions()
}
