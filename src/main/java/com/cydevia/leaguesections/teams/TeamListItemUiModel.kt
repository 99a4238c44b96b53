/*
 * Display data for one team row, with favorite status read from FavoritesManager once at
 * construction, so a later favorite change shows only in a newly built model.
 */
package com.cydevia.leaguesections.teams

import com.cydevia.data.persistence.favorites.repository.FavoritesManager

class TeamListItemUiModel(
        val teamName: String?,
        val teamCbsId: String,
        val leagueId: Int,
        val teamSubname: String?,
        val teamAbbr: String,
        private val mUseLogo: Boolean
) : TeamListItem {

    // League 29 (golf) keeps its favorites as golfers
    val isFavoriteTeam: Boolean = if (leagueId == 29) {
        FavoritesManager.getInstance().isGolferFavorite(teamCbsId)
    } else {
        FavoritesManager.getInstance().isTeamFavorite(teamCbsId)
    }

    fun useLogo() = mUseLogo
}
