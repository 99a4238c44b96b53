package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.golf.adapters.ICupScorecardItem
import com.cydevia.helios.fragment.GolfCupScorecardFragment

/**
 * Adapter model for a Foursome match row on the cup scorecard.
 */
data class CupFoursomeMatchModel(
    val matchId: String,
    val ui: CupMatchUiModel,
) : ICupScorecardItem {
    /**
     * Only another Foursome row with the same match ID is the same item; a Fourball row sharing
     * the ID is not.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean =
        other is CupFoursomeMatchModel && other.matchId == matchId

    /**
     * Data-class equality compares matchId and ui together.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean =
        other is CupFoursomeMatchModel && other == this

    companion object {
        /** Returns null when no UI model can be built for [match]. */
        fun build(match: GolfCupScorecardFragment.Match): CupFoursomeMatchModel? {
            val ui = CupMatchUiModel.build(match) ?: return null
            return CupFoursomeMatchModel(matchId = match.matchId, ui = ui)
        }
    }
}
