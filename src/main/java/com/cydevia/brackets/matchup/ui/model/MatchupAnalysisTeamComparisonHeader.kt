/*
 * Marks the single header at the top of the comparison list; any two headers count as the same
 * item with equal contents, so a diff treats the header as unchanged.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare

class MatchupAnalysisTeamComparisonHeader : MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MatchupAnalysisTeamComparisonHeader
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
