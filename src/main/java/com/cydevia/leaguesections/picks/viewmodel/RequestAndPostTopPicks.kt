/*
 * Fetches top picks with the view model's request manager, posts them to observers, and caches
 * that same list.
 */
package com.cydevia.leaguesections.picks.viewmodel

import com.cydevia.leaguesections.picks.viewmodel.model.PicksTabRequest

/**
 * Requesting and posting top picks
 */
internal suspend fun PicksViewModel.requestAndPostTopPicks(picksRequest: PicksTabRequest) {
    val topPicks = requestTopPicks(picksRequest, topPicksRequestManager)
    topPicksByLeagueLiveData.postValue(topPicks)
    cachedTopPicksByLeague = topPicks
}
