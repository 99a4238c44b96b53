package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.golf.adapters.ICupScorecardItem
import com.cydevia.helios.fragment.GolfCupScorecardFragment

/** Wraps a singles match with its UI model. */
data class CupSingleMatchModel(
    val matchId: String,
    val ui: CupMatchUiModel,
) : ICupScorecardItem {

    /**
     * Identity is the match id, so a changed score updates the existing row instead of replacing
     * it.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean =
        other is CupSingleMatchModel && other.matchId == matchId

    override fun areContentsSame(other: IDiffCompare?): Boolean =
        other is CupSingleMatchModel && other == this

    companion object {
        /** Returns `null` when no UI model can be built for the match. */
        fun build(
            match: GolfCupScorecardFragment.Match,
        ): CupSingleMatchModel? {
            // A null here drops the match, because the caller uses mapNotNull.
            val ui = CupMatchUiModel.build(match) ?: return null
            return CupSingleMatchModel(matchId = match.matchId, ui = ui)
        }
    }
}
