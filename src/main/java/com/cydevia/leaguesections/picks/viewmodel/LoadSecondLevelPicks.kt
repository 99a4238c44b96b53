/*
 * Reloads one section with the larger limit of 50 picks, chosen by the second-level filter id. The
 * favorites filter refreshes only favorite picks, and the expert picks filter refreshes only
 * league picks.
 */
package com.cydevia.leaguesections.picks.viewmodel

import com.cydevia.common.navigation.model.League
import com.cydevia.leaguesections.picks.viewmodel.model.PicksTabRequest
import com.cydevia.leaguesections.picks.viewmodel.model.buildFavoriteExpertPicks
import com.cydevia.leaguesections.picks.viewmodel.model.buildPicksByLeague

internal suspend fun PicksViewModel.loadSecondLevelPicks(
        request: PicksTabRequest,
        availableLeagues: List<League>
    ) {
        // Any other id matches no branch and loads nothing.
        when (request.secondLevelFilterId) {
            "favorites_filter_id" -> handleFavoritesPicksLoading(request)
            "expert_picks_filter_id" -> handleExpertPicksLoading(
                request,
                availableLeagues
            )
        }
    }

/**
 * Requests only favorite-expert picks for the request's leagues and experts, and posts null on
 * failure.
 */
private suspend fun PicksViewModel.handleFavoritesPicksLoading(
        request: PicksTabRequest
    ) {
        val expertPicksResult = expertPicksRequestManager.fetchAuthorizedContent(
            includeExpertPicks = false,
            leaguesAbbrev = request.leaguesIds,
            includeFavoriteExpertsPicks = true,
            listOfExpertsIds = request.favoriteExpertIds,
            expertPicksLimit = 50
        )
        if (expertPicksResult.isSuccess) {
            favoriteExpertPicksLiveData.postValue(
                buildFavoriteExpertPicks(expertPicksResult.getOrThrow())
            )
        } else {
            favoriteExpertPicksLiveData.postValue(null)
        }
    }

/**
 * Requests only league picks and skips them when no league ids are set; a failure posts an empty
 * list.
 */
private suspend fun PicksViewModel.handleExpertPicksLoading(
        request: PicksTabRequest,
        availableLeagues: List<League>
    ) {
        val expertPicksResult = expertPicksRequestManager.fetchAuthorizedContent(
            includeExpertPicks = request.leaguesIds.isNotEmpty(),
            leaguesAbbrev = request.leaguesIds,
            includeFavoriteExpertsPicks = false,
            listOfExpertsIds = emptyList(),
            expertPicksLimit = 50
        )
        if (expertPicksResult.isSuccess) {
            // Groups are built against every available league passed in, not only the request's
            // league ids.
            expertPicksByLeagueLiveData.postValue(
                buildPicksByLeague(expertPicksResult.getOrThrow(), availableLeagues)
            )
        } else {
            expertPicksByLeagueLiveData.postValue(emptyList())
        }
    }
