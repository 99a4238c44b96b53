package com.cydevia.favorites.actions

import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.data.persistence.common.Action
import com.cydevia.kochava.KochavaManager

/**
 * The count already includes the new team, e.g. 3 after adding a third favorite.
 */
class AddFavoriteTeamKochavaTrackAction(val totalCountAfterAdding: Int) : Action() {
    /**
     * Record event when a Team has been added to Favorites. Passes in the total # of favorite teams afterward.
     */
    override fun performAction() {
        // When the user follows team.
        if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.TargetingAds)) {
            // This is sent only when targeting-ads consent is granted. Otherwise the event is
            // dropped.
            KochavaManager.setFavoriteTeamAddedEvent(totalCountAfterAdding)
        }
    }
}
