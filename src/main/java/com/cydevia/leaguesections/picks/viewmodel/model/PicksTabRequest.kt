/*
 * Gathers the picks tab's inputs into one immutable request: the league filter ids and current
 * selection from a filters payload, plus the authorization flag and favorite expert ids read from
 * two global managers. build reads those managers when it is called, so each request is a snapshot
 * of that moment.
 */
package com.cydevia.leaguesections.picks.viewmodel.model

import com.cydevia.common.filters.data.FiltersPayload
import com.cydevia.common.navigation.model.League
import com.cydevia.data.persistence.experts.repository.FavoriteExpertsManager
import com.cydevia.login.repository.UserManager

data class PicksTabRequest(
    val leaguesIds: List<String>,
    val firstLevelFilterId: String?,
    val secondLevelFilterId: String?,
    val isUserAuthorized: Boolean,
    val favoriteExpertIds: List<Int>,
    val topPicksLeagues: List<League>,
) {

    companion object {

        fun build(filtersPayload: FiltersPayload): PicksTabRequest {
            // Takes every first-level filter id, selected or not, in payload order.
            val leaguesIds = filtersPayload.firstLevelFilters.map { it.id }
            // Stays null when no selected filter is returned at this level.
            val firstLevelFilterId = filtersPayload.getSelectedFirstLevelFilter()?.id
            val secondLevelFilterId = filtersPayload.getSelectedSecondLevelFilter()?.id
            val isUserAuthorized = UserManager.isAuthenticatedUserSportslineSubscriber()
            val favoriteExpertIds = FavoriteExpertsManager.currentExperts.map { it.id }
            val topPicksLeagues = getTopPicksLeagues(leaguesIds)
            return PicksTabRequest(
                leaguesIds,
                firstLevelFilterId,
                secondLevelFilterId,
                isUserAuthorized,
                favoriteExpertIds,
                topPicksLeagues,
            )
        }
    }
}
