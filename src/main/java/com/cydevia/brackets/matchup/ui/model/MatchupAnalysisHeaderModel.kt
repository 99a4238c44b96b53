/*
 * A titled section header for the matchup analysis and pick'em lists, with a flag for showing
 * betting partner attribution.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem

class MatchupAnalysisHeaderModel(
    val headerTitle: String,
    val isBettingPartnerAttributionDisplayed: Boolean = false
) : MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem, IPicksMatchupAnalysisItem {

    /**
     * Both fields form the identity, so a new title or a flipped flag gives a different item
     * rather than a content change.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is MatchupAnalysisHeaderModel &&
                headerTitle == other.headerTitle &&
                other.isBettingPartnerAttributionDisplayed == isBettingPartnerAttributionDisplayed
    }

    /**
     * This can always be true because every field is already compared in areItemsSame.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}
