/*
 * Callbacks for the add-teams and login actions when no favorites exist.
 */
package com.cydevia.leaguesections.scores.ui

interface HomeScoresNoFavoritesListener {
    fun onAddTeamsClicked()
    fun onLoginClicked()
}
