/*
 * Pairs one statistic category's values for the two teams into a single row of the matchup
 * analysis list. The companion build turns each side's statistics model, color and home flag into
 * a team model and labels the row with the left side's label. Diff checks use the label as the
 * row's identity and compare both team models to detect content changes.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.brackets.matchup.viewmodel.model.TeamStatisticsModel
import com.cydevia.common.callbacks.IDiffCompare

class MatchupAnalysisTeamStatisticCategory(val category: String, val leftTeam: MatchupAnalysisTeamStatisticTeam, val rightTeam: MatchupAnalysisTeamStatisticTeam):
    MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem {

    /**
     * Identity is the category label alone, so two rows with the same label count as one item even
     * if their team values differ.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MatchupAnalysisTeamStatisticCategory && category == other.category
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return other is MatchupAnalysisTeamStatisticCategory && category == other.category && leftTeam == other.leftTeam && rightTeam == other.rightTeam
    }

    companion object {
        fun build(leftTeamCategory: TeamStatisticsModel, leftTeamColor: String?, isLeftTeamHomeTeam: Boolean, rightTeamCategory: TeamStatisticsModel, rightTeamColor: String?, isRightTeamHomeTeam: Boolean):
            MatchupAnalysisTeamStatisticCategory {
            // The right side's label is not read. In MatchupAnalysisTeamStatistics the right model
            // is found by matching label, so the two labels agree there.
            return MatchupAnalysisTeamStatisticCategory(
                category = leftTeamCategory.label,
                leftTeam = MatchupAnalysisTeamStatisticTeam.build(leftTeamCategory, leftTeamColor, isLeftTeamHomeTeam),
                rightTeam = MatchupAnalysisTeamStatisticTeam.build(rightTeamCategory, rightTeamColor, isRightTeamHomeTeam)
            )
        }
    }
}
