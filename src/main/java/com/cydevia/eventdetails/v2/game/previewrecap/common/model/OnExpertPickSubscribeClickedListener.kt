package com.cydevia.eventdetails.v2.game.previewrecap.common.model

/** called for all the UnauthorizedCard CTA clicks */
interface OnExpertPickSubscribeClickedListener {
    /**
     * called for clicks on the UC button (generic Unauthorized and unauthorized Value) */
    fun onScribeButtonClicked(trackingInfo: ExpertPicksSubscribeTrackingInfo)
    /**
     * called for clicks on the hottest-expert CTA */
    fun onHottestCTAClicked(trackingInfo: ExpertPicksSubscribeTrackingInfo)
    /**
     * called for the entire Unauthorized Card click for the unauthorized Generic */
    fun onGenericUnauthorizedCTAClicked(trackingInfo: ExpertPicksSubscribeTrackingInfo)
}
