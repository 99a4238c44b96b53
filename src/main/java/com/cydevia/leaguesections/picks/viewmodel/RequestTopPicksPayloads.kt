/*
 * Requests top picks for all of the request's leagues in one call, builds one payload for each
 * league that has a response, and posts the list. A failed call posts an empty list.
 */
package com.cydevia.leaguesections.picks.viewmodel

import com.cydevia.leaguesections.picks.server.model.PrimpyBestBetsResponse
import com.cydevia.leaguesections.picks.viewmodel.model.PicksTabRequest
import com.cydevia.leaguesections.picks.viewmodel.model.TopPicksPayload

/**
 * Requesting topPicks by league
 */
internal suspend fun PicksViewModel.requestTopPicksPayloads(picksRequest: PicksTabRequest) {
    topPicksRequestManager.requestTopPicks(50, picksRequest.topPicksLeagues.map { it.id })
        .apply {
            // On failure, posting an empty list still updates observers; return@apply then skips
            // the build step.
            exceptionOrNull()?.let {
                topPicksByLeagueLiveData.postValue(emptyList())
                return@apply
            }
            (getOrNull() as Map<String, PrimpyBestBetsResponse>).let { result ->
                val topPicks = mutableListOf<TopPicksPayload>()
                // Looping over the requested leagues keeps the request's order. A league is
                // skipped if the result has no entry for it or if build returns null.
                picksRequest.topPicksLeagues.forEach { league ->
                    result[league.id]?.let { topPickResponse ->
                        TopPicksPayload.build(
                            topPickResponse,
                            50,
                            league
                        )?.let { topPick ->
                            topPicks.add(topPick)
                        }
                    }
                }
                topPicksByLeagueLiveData.postValue(topPicks)
            }
        }
}
