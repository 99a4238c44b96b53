package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem

class PicksMatchupAnalysisPostseasonFooterModel : IPicksMatchupAnalysisItem {
    /**
     * There is only ever one footer, so any two footers compare as the same unchanged row.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean = other is PicksMatchupAnalysisPostseasonFooterModel

    override fun areContentsSame(other: IDiffCompare): Boolean = true
}
