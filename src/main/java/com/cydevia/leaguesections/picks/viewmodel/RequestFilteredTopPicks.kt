package com.cydevia.leaguesections.picks.viewmodel

import com.cydevia.leaguesections.picks.viewmodel.model.PicksTabRequest
import com.cydevia.leaguesections.picks.viewmodel.model.TopPicksPayload

/**
 * Requesting or retrieving filtered top picks
 */
internal suspend fun PicksViewModel.requestFilteredTopPicks(
    cachedTopPicks: List<TopPicksPayload>?,
    picksRequest: PicksTabRequest,
    mutableTaskList: MutableList<String>
) {
    // Retrieve them in case we have them
    val topPicks = if (!cachedTopPicks.isNullOrEmpty()) {
        // An empty match is still posted and does not trigger a fresh request.
        cachedTopPicks.filter { it.leagueId == picksRequest.firstLevelFilterId }
    } else {
        // Request top picks in case we have none cached
        requestTopPicks(picksRequest, topPicksRequestManager)
    }

    // Always post.
    topPicksByLeagueLiveData.postValue(topPicks)

    // The filter task is queued only when the posted list holds top picks.
    if (hasTopPicks(topPicks)) {
        mutableTaskList.add("top_picks_filter_id")
    }
}
