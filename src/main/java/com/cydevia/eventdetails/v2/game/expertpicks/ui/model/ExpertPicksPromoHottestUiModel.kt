/*
 * Wraps ExpertPicksPromoHottestModel with the viewer's sign-in and access flags and tracking info,
 * so one promo item can appear in expert-picks, preview, recap and horizontal lists. Any two
 * instances count as the same item. Equal content needs matching flags, equal tracking info and a
 * true result from the inner model's areContentsSame.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksHorizontalListItem
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSubscribeTrackingInfo
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem

class ExpertPicksPromoHottestUiModel(
    val hottestModel: ExpertPicksPromoHottestModel,
    val isAuthorizedForSportsLineContent: Boolean,
    val isUserLoggedIn: Boolean,
    val trackingSpec: ExpertPicksSubscribeTrackingInfo
) : IExpertPicksItem,
    IPreviewItem,
    IRecapItem,
    ISoccerPreviewItem,
    ISoccerRecapItem,
    IExpertPicksHorizontalListItem {
    override fun areItemsSame(item: IDiffCompare): Boolean = item is ExpertPicksPromoHottestUiModel

    override fun areContentsSame(item: IDiffCompare): Boolean {
        // The cast is unchecked, so item must be an ExpertPicksPromoHottestUiModel, and the nested
        // areContentsSame casts hottestModel the same way.
        val promoUiModel = item as ExpertPicksPromoHottestUiModel
        return (isAuthorizedForSportsLineContent == promoUiModel.isAuthorizedForSportsLineContent) &&
            (isUserLoggedIn == promoUiModel.isUserLoggedIn) &&
            hottestModel.areContentsSame(promoUiModel.hottestModel) &&
            trackingSpec == promoUiModel.trackingSpec
    }
}
