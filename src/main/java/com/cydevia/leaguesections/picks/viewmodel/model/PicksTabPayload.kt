/*
 * Holds one immutable snapshot of the picks tab's state. The companion build() creates it from
 * nullable request results, turning missing lists into empty ones and choosing the promo card from
 * the user's authorization. hasPicksChanged compares only the pick-related fields with an earlier
 * snapshot. hasAnyPicks reports whether the source chosen by the second-level filter has content,
 * and checks every source when no known filter is set.
 */
package com.cydevia.leaguesections.picks.viewmodel.model

import com.cydevia.common.expertpicks.data.ExpertPicksPromoCardData
import com.cydevia.common.filters.data.FiltersPayload
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cydevia.leaguesections.picks.viewmodel.DataRequestStatus
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

// Note: if you introduce any new property to this class make sure you handle it
// inside hasPicksChanged() method below (whether you should consider it in the equality check)
data class PicksTabPayload(
    val hasRequestsFinished: Boolean,
    val userHasOpmPools: Boolean?,
    val userHasBracketTeams: Boolean?,
    val userHasUclTeams: Boolean?,
    val userHasUfcEntries: Boolean?,
    val favoriteExpertsPicks: PicksTabFavoritePicksPayload?,
    val expertPicksByLeague: List<PicksTabExpertPicksByLeague>,
    val topPicksByLeague: List<TopPicksPayload>,
    val newsItems: List<NewsHeadline>,
    val unauthorizedExpertPicks: PicksTabUnauthorizedExpertPicks?,
    val expertPicksPromoCardData: ExpertPicksPromoCardData?,
    val isUserAuthorized: Boolean,
    val firstLevelFilterId: String?,
    val secondLevelFilterId: String?,
    val expandedExpertPickIds: Set<String>,
    val hasAvailableLeagues: Boolean
) {

    /**
     * True when there is no earlier payload or when any of the four pick sources differ by
     * equality; changes only to news, filters, expanded ids, ownership flags or request status
     * return false.
     */
    fun hasPicksChanged(other: PicksTabPayload?) = other == null ||
            favoriteExpertsPicks != other.favoriteExpertsPicks ||
            expertPicksByLeague != other.expertPicksByLeague ||
            topPicksByLeague != other.topPicksByLeague ||
            unauthorizedExpertPicks != other.unauthorizedExpertPicks

    fun hasAnyPicks(): Boolean = when {
        // The second-level filter id decides which source counts; for example,
        // "favorites_filter_id" with a null favoriteExpertsPicks gives false.
        secondLevelFilterId == "favorites_filter_id" -> {
            favoriteExpertsPicks?.expertPicks?.isNotEmpty() ?: false
        }
        secondLevelFilterId == "expert_picks_filter_id" -> {
            // For unauthorized users the per-league list is not read;
            // unauthorizedExpertPicks.hasPicks() decides, and a null payload counts as having no
            // picks.
            if (isUserAuthorized) {
                expertPicksByLeague.any { it.expertPicks.isNotEmpty() }
            } else {
                unauthorizedExpertPicks?.hasPicks() ?: false
            }
        }
        secondLevelFilterId == "top_picks_filter_id" -> {
            topPicksByLeague.any { it.topPicks.isNotEmpty() }
        }
        else -> {
            // Any other filter id, null included, checks all sources: authorized users need one
            // non-empty favorites, per-league or top picks list, while unauthorized users depend
            // only on the promoted and locked lists, so top picks are not consulted.
            if (isUserAuthorized) {
                (favoriteExpertsPicks?.expertPicks?.isNotEmpty() ?: false)
                    || expertPicksByLeague.any { it.expertPicks.isNotEmpty() }
                    || topPicksByLeague.any { it.topPicks.isNotEmpty() }
            } else {
                // isNullOrEmpty treats a null payload and a null list the same as an empty one, so
                // this is true only when a list holds at least one item.
                !unauthorizedExpertPicks?.promotedExpertPicks.isNullOrEmpty()
                    || !unauthorizedExpertPicks?.lockedExpertPicks.isNullOrEmpty()
            }
        }
    }

    /**
     * True as soon as either level is set, even when the other is null.
     */
    fun hasAnyFilters(): Boolean = firstLevelFilterId != null || secondLevelFilterId != null

    companion object {

        fun build(
            dataRequestStatus: DataRequestStatus?,
            userHasOpmPools: Boolean?,
            userHasBracketTeams: Boolean?,
            userHasUclTeams: Boolean?,
            userHasUfcEntries: Boolean?,
            newsItems: List<NewsHeadline>?,
            favoritePicksPayload: PicksTabFavoritePicksPayload?,
            expertPicksPayloadList: List<PicksTabExpertPicksByLeague>?,
            topPicksPayloadsList: List<TopPicksPayload>?,
            unauthorizedExpertPicksPayload: PicksTabUnauthorizedExpertPicks?,
            request: PicksTabRequest,
            expandedExpertPickIds: Set<String>?,
            promoHighlights: List<String?>?,
            filtersPayload: FiltersPayload
        ): PicksTabPayload {
            // A null status or any status other than FINISHED leaves hasRequestsFinished false.
            val hasRequestsFinished = dataRequestStatus === DataRequestStatus.FINISHED
            // Lists from requests that have not returned arrive as null and become empty here, so
            // hasAnyPicks can call any() on them directly.
            val nonNullExpertPicks = expertPicksPayloadList ?: emptyList()
            val nonNullTopPicks = topPicksPayloadsList ?: emptyList()
            val nonNullNews = newsItems ?: emptyList()
            // Authorized users get no promo card. For others the title comes from a string
            // resource through the SportCaster instance, and null highlights are removed, while a
            // null highlights list is passed on as null.
            val expertPicksPromoCardData = if (request.isUserAuthorized) null else {
                val title = SportCaster.getInstance().getString(R.string.expert_profile_promo_unlock_all_expert_picks_plus)
                ExpertPicksPromoCardData.build(title, promoHighlights?.filterNotNull())
            }
            // Missing expanded ids default to an empty set, and hasAvailableLeagues is true only
            // when the filters payload has at least one first-level filter.
            return PicksTabPayload(
                hasRequestsFinished = hasRequestsFinished,
                userHasOpmPools = userHasOpmPools,
                userHasBracketTeams = userHasBracketTeams,
                userHasUclTeams = userHasUclTeams,
                userHasUfcEntries = userHasUfcEntries,
                favoriteExpertsPicks = favoritePicksPayload,
                expertPicksByLeague = nonNullExpertPicks,
                topPicksByLeague = nonNullTopPicks,
                newsItems = nonNullNews,
                unauthorizedExpertPicks = unauthorizedExpertPicksPayload,
                expertPicksPromoCardData = expertPicksPromoCardData,
                isUserAuthorized = request.isUserAuthorized,
                firstLevelFilterId = request.firstLevelFilterId,
                secondLevelFilterId = request.secondLevelFilterId,
                expandedExpertPickIds = expandedExpertPickIds ?: emptySet(),
                hasAvailableLeagues = filtersPayload.firstLevelFilters.isNotEmpty()
            )
        }
    }
}
