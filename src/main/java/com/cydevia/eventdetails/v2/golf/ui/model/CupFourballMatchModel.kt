package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.golf.adapters.ICupScorecardItem
import com.cydevia.helios.fragment.GolfCupScorecardFragment

/**
 * Adapter model for a Fourball match row on the cup scorecard.
 */
data class CupFourballMatchModel(
    val matchId: String,
    val ui: CupMatchUiModel,
) : ICupScorecardItem {
    /**
     * Only another Fourball row with the same match ID is the same item; a Foursome row sharing
     * the ID is not.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean =
        other is CupFourballMatchModel && other.matchId == matchId

    /**
     * Data-class equality compares matchId and ui together.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean =
        other is CupFourballMatchModel && other == this

    companion object {
        /** Returns null when no UI model can be built for [match]. */
        fun build(match: GolfCupScorecardFragment.Match): CupFourballMatchModel? {
            val ui = CupMatchUiModel.build(match) ?: return null
            return CupFourballMatchModel(matchId = match.matchId, ui = ui)
        }
    }
}
