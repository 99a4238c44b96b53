package com.cydevia.data.persistence.favorites.repository

import com.cydevia.data.persistence.common.ActionProvider

/**
 * Reloads team favorites then runs the action provider, if any.
 */
internal suspend fun reloadTeamsThenPerform(actionProvider: ActionProvider?) {
    FavoritesManager.loadFavoriteTeams()
    FavoritesManager.loadUserFavorites()
    // Runs only after both reloads finish; a null provider is skipped.
    actionProvider?.performActions()
}
