/*
 * Fetches unauthorized expert picks for the request's leagues, splits them into promoted and
 * locked picks, and posts the result. A failed call posts null. If there are picks and no
 * second-level filter is set, it adds the expert-picks filter task to the caller's list.
 */
package com.cydevia.leaguesections.picks.viewmodel

import com.cydevia.helios.PicksTabUnauthorizedExpertPicksQuery
import com.cydevia.leaguesections.picks.viewmodel.model.PicksTabRequest
import com.cydevia.leaguesections.picks.viewmodel.model.PicksTabUnauthorizedExpertPicks
import com.cydevia.leaguesections.picks.viewmodel.model.buildLockedExpertPicks
import com.cydevia.leaguesections.picks.viewmodel.model.buildPromotedExpertPicks
import com.cydevia.leaguesections.picks.viewmodel.model.getCbsBooksIds
import com.cydevia.leaguesections.picks.viewmodel.model.getMarketIds
import com.cydevia.settings.debug.DebugSettingsRepository

/**
 * Requesting unauthorized expert picks
 */
internal suspend fun PicksViewModel.requestUnauthorizedExpertPicks(
    picksRequest: PicksTabRequest,
    count: Int,
    mutableTaskList: MutableList<String>
) {
    expertPicksRequestManager
        .fetchUnauthorizedContent(picksRequest.leaguesIds, count, getCbsBooksIds(), getMarketIds())
        .apply {
            // Unlike the top-picks path, which posts an empty list, a failure here posts null.
            exceptionOrNull()?.let {
                unauthorizedExpertPicksLiveData.postValue(null)
                return@apply
            }
            (getOrNull() as PicksTabUnauthorizedExpertPicksQuery.Data).let { response ->
                val promotedPicks = buildPromotedExpertPicks(response)
                // The locked picks are built from the promoted picks, so the promoted picks must
                // be computed first.
                val lockedPicks = buildLockedExpertPicks(response, promotedPicks)
                // The debug setting empties only the promoted list; the locked picks are still
                // posted.
                val expertPicksList = if (DebugSettingsRepository.shouldHideFreePicks()) {
                    emptyList()
                } else {
                    promotedPicks
                }

                val picks = PicksTabUnauthorizedExpertPicks(expertPicksList, lockedPicks)
                unauthorizedExpertPicksLiveData.postValue(picks)
                if (picks.hasPicks() && picksRequest.secondLevelFilterId == null) {
                    mutableTaskList.add("expert_picks_filter_id")
                }
            }
        }
}
