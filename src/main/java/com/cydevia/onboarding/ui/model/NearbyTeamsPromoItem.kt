package com.cydevia.onboarding.ui.model

import com.cydevia.common.callbacks.IDiffCompare

/**
 * a single item list inserted at the top of list beneath the nearby header item name.
 * This contains a promo about the proximity team feature.
 */
class NearbyTeamsPromoItem : IFavoriteTeamsItem {
    /**
     * There is only one promo row, and its contents are fixed, so it is never rebound.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is NearbyTeamsPromoItem
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // don't update ever
        return true
    }
}
