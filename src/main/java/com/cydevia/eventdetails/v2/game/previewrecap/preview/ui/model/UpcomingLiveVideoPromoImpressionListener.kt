package com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model

/**
 * The view implements this to learn each time a live video promo cell binds.
 */
interface UpcomingLiveVideoPromoImpressionListener {

    /**
     * Notifies the view that a promo cell with [promoName] has been bound.
     */
    fun onLiveVideoBound(promoName: String?)
}
