/*
 * Carries one display row of the team comparison: a category label together with each side's
 * formatted value and strength flag.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare

data class MatchupAnalysisTeamComparisonRow(
    val comparisonCategory: String,
    val leftTeamValue: String,
    val isLeftTeamStronger: Boolean,
    val rightTeamValue: String,
    val isRightTeamStronger: Boolean,
) : MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem {
    /**
     * Rows are matched by category alone, so the same category with new values counts as the same
     * item with changed contents. Two rows sharing a category would match each other as one item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MatchupAnalysisTeamComparisonRow
                && this.comparisonCategory == other.comparisonCategory
    }

    /**
     * All five fields are compared, so a flip of either strength flag alone counts as changed
     * contents.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return other is MatchupAnalysisTeamComparisonRow
                && this.comparisonCategory == other.comparisonCategory
                && this.leftTeamValue == other.leftTeamValue
                && this.isLeftTeamStronger == other.isLeftTeamStronger
                && this.rightTeamValue == other.rightTeamValue
                && this.isRightTeamStronger == other.isRightTeamStronger
    }
}
