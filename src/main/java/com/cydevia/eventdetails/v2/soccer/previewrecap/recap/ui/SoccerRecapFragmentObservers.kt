/*
 * Rebuilds the whole recap list whenever the favorite experts change.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui

import com.cydevia.data.persistence.experts.repository.FavoriteExpert

private suspend fun SoccerRecapFragment.onFavoriteExpertsChanged(favoriteExperts: List<FavoriteExpert>) {
    rebuildSoccerRecapList()
}
