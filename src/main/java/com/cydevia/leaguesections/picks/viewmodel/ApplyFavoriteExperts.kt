/*
 * Rebuilds the current request with the given experts' ids as favorites and reloads through
 * requestData.
 */
package com.cydevia.leaguesections.picks.viewmodel

import com.cydevia.data.persistence.experts.repository.FavoriteExpert

internal suspend fun PicksViewModel.applyFavoriteExperts(experts: List<FavoriteExpert>) {
    val updated = currentRequest.copy(
        favoriteExpertIds = experts.map { it.id }
    )
    requestData(updated)
}
