/*
 * Holds the ordered favorite-team items that the adapter displays.
 */
package com.cydevia.settings.teams.ui.model

data class TeamsList(
    val items: List<FavoriteTeamModel>
)
