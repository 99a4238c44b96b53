package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem

/**
 * A plain message row, shown where a section has nothing to show (coming soon, not available).
 */
data class PicksMatchupAnalysisMessageModel(val message: String) : IPicksMatchupAnalysisItem {
    override fun areItemsSame(other: IDiffCompare): Boolean = other is PicksMatchupAnalysisMessageModel && message == other.message

    override fun areContentsSame(other: IDiffCompare): Boolean = areItemsSame(other)
}
