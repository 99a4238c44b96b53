/*
 * Loads picks for the one league chosen as the first-level filter and posts the league picks and
 * favorite picks. For each section that has picks, it adds a second-level filter id to the list
 * the caller passes in.
 */
package com.cydevia.leaguesections.picks.viewmodel

import com.cydevia.common.navigation.model.League
import com.cydevia.leaguesections.picks.viewmodel.model.PicksTabRequest
import com.cydevia.leaguesections.picks.viewmodel.model.buildFavoriteExpertPicks
import com.cydevia.leaguesections.picks.viewmodel.model.buildPicksByLeague

internal suspend fun PicksViewModel.loadFirstLevelPicks(
        request: PicksTabRequest,
        availableLeagues: List<League>,
        secondLevelFiltersIds: MutableList<String>
    ) {
        // Keeps only the league whose id equals the first-level filter id, so no match gives an
        // empty list.
        val selectedLeagues = availableLeagues.filter { it.id == request.firstLevelFilterId }
        // League picks are fetched only when there is no cached response; otherwise the cached
        // response supplies them.
        val expertPicksResult = expertPicksRequestManager.fetchAuthorizedContent(
            includeExpertPicks = cachedExpertPicksResponse == null,
            leaguesAbbrev = selectedLeagues.map { it.id },
            includeFavoriteExpertsPicks = request.favoriteExpertIds.isNotEmpty(),
            listOfExpertsIds = request.favoriteExpertIds,
            expertPicksLimit = 20
        )
        val expertPicksResponse = expertPicksResult.getOrNull()
        // League picks come from the cached response when there is one
        val picksByLeague = buildPicksByLeague(cachedExpertPicksResponse ?: expertPicksResponse, selectedLeagues)
        expertPicksByLeagueLiveData.postValue(picksByLeague)
        // The expert picks filter is added only when at least one league group holds picks.
        if (picksByLeague.isNotEmpty() && picksByLeague.any { it.expertPicks.isNotEmpty() }) {
            secondLevelFiltersIds.add("expert_picks_filter_id")
        }
        val favoritePicks = buildFavoriteExpertPicks(expertPicksResponse)
        favoriteExpertPicksLiveData.postValue(favoritePicks)
        if (favoritePicks.hasPicks()) {
            secondLevelFiltersIds.add("favorites_filter_id")
        }
    }
