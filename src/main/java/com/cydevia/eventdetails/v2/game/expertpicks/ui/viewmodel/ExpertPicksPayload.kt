/*
 * Turns an ExpertPicksQuery response into the data the expert-picks UI uses. build maps each
 * non-null edge to an ExpertPick, can filter them with a debug setting, and replaces a missing
 * list or count with empty or zero. The two derived flags check login and subscription each time
 * they are read.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel

import com.cydevia.common.expertpicks.data.ExpertPick
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksPromoHottestModel
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.helios.ExpertPicksQuery
import com.cydevia.settings.debug.DebugSettingsRepository

class ExpertPicksPayload(
    val expertPicks: List<ExpertPick>,
    val viewerIsSportsLineSubscriber: Boolean?,
    val pendingExpertsCount: Int,
    val hottestExperts: ExpertPicksPromoHottestModel?
) {
    companion object {
        fun build(response: ExpertPicksQuery.Data, leagueInt: Int): ExpertPicksPayload {
            val viewerIsSportsLineSubscriber = response.viewer?.isSportslineSubscriber
            val hottestPicks = ExpertPicksPromoHottestModel.build(response, leagueInt)
            // If expertPicks or its edges is null, the chain yields null, which becomes an empty
            // list below.
            val expertPicks = response.expertPicks?.edges?.filterNotNull()?.map {
                ExpertPick.build(it.node)
            }?.let {
                // With this debug setting on, only picks whose expert has a streak are kept.
                if (DebugSettingsRepository.onlyShowExpertPicksWithStreaks) {
                    it.filter { expertPicks -> expertPicks.expert.streak != null }
                }else{
                    it
                }
            }
            return ExpertPicksPayload(
                expertPicks = expertPicks ?: emptyList(),
                viewerIsSportsLineSubscriber = viewerIsSportsLineSubscriber,
                pendingExpertsCount = response.leagueUpcomingPicks?.totalCount ?: 0,
                hottestExperts = hottestPicks
            )
        }
    }

    /**
     * A null subscriber flag counts as not subscribed, so the result is false.
     */
    val isAuthorizedForSportsLineContent: Boolean
        get() = FantasyHelper.isLoggedIn() && viewerIsSportsLineSubscriber == true

    /**
     * For example, two picks and a logged-in subscriber give true, while an empty list gives false
     * whatever the login state.
     */
    val isViewerSubscriberAndGameHasExpertPicks: Boolean
        get() = expertPicks.isNotEmpty() && isAuthorizedForSportsLineContent
}
