/*
 * Which list the bound red zone game was picked from.
 */
package com.cydevia.leaguesections.home.following.viewmodel

enum class RzBoundModelLocation {
    FAVORITE_TEAMS_LIST,
    CONTENT_RELATED_GAME
}
