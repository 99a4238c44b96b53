package com.cydevia.data.persistence.favorites.repository

import com.cydevia.data.persistence.common.ActionProvider

/**
 * Reloads golfer favorites then runs the action provider, if any.
 */
internal suspend fun reloadGolfersThenPerform(actionProvider: ActionProvider?) {
    FavoritesManager.loadFavoriteGolfers()
    FavoritesManager.loadUserFavorites()
    // Runs only after both reloads finish; a null provider is skipped.
    actionProvider?.performActions()
}
