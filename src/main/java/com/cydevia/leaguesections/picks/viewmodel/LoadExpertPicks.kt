/*
 * Fetches league picks and favorite-expert picks in one call, then posts the favorite picks and
 * the per-league picks to their LiveData. It keeps the response in cachedExpertPicksResponse,
 * which loadFirstLevelPicks later reads.
 */
package com.cydevia.leaguesections.picks.viewmodel

import com.cydevia.common.navigation.model.League
import com.cydevia.leaguesections.picks.viewmodel.model.PicksTabRequest
import com.cydevia.leaguesections.picks.viewmodel.model.buildFavoriteExpertPicks
import com.cydevia.leaguesections.picks.viewmodel.model.buildPicksByLeague

import kotlin.collections.emptyList

internal suspend fun PicksViewModel.loadExpertPicks(
        request: PicksTabRequest,
        availableLeagues: List<League>
    ) {
        // Each section is requested only when its id list is non-empty, with a limit of 20 picks.
        val expertPicksResult = expertPicksRequestManager.fetchAuthorizedContent(
            includeExpertPicks = request.leaguesIds.isNotEmpty(),
            leaguesAbbrev = request.leaguesIds,
            includeFavoriteExpertsPicks = request.favoriteExpertIds.isNotEmpty(),
            listOfExpertsIds = request.favoriteExpertIds,
            expertPicksLimit = 20
        )
        if (expertPicksResult.isSuccess) {
            val expertPicksResponse = expertPicksResult.getOrThrow()
            favoriteExpertPicksLiveData.postValue(
                buildFavoriteExpertPicks(expertPicksResponse)
            )
            expertPicksByLeagueLiveData.postValue(
                buildPicksByLeague(expertPicksResponse, availableLeagues)
            )
            cachedExpertPicksResponse = expertPicksResponse
        } else {
            // On failure the cache is cleared, so first-level loads fetch league picks again, and
            // observers get null and an empty list.
            cachedExpertPicksResponse = null
            favoriteExpertPicksLiveData.postValue(null)
            expertPicksByLeagueLiveData.postValue(emptyList())
        }
    }
