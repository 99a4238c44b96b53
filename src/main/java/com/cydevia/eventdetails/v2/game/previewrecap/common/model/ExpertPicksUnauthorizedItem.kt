/*
 * List item for the generic and soccer preview and recap lists that holds one generic unauthorized
 * promo card. Diffing treats any two instances as the same item and then compares their cards'
 * contents.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.UnauthorizedCard
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem

/** Wraps a generic UnauthorizedCard as an item of the preview and recap lists. */
class ExpertPicksUnauthorizedItem:
        IPreviewItem,
        IRecapItem,
        ISoccerPreviewItem,
        ISoccerRecapItem
{
    // Each instance builds its own card once, when constructed.
    val expertPicksUnauthorizedCard = UnauthorizedCard.build()

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ExpertPicksUnauthorizedItem
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This cast assumes areItemsSame already passed, and it throws otherwise.
        other as ExpertPicksUnauthorizedItem
        return expertPicksUnauthorizedCard.areContentsSame(other.expertPicksUnauthorizedCard)
    }
}
