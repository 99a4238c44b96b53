/*
 * Builds the team-statistics section of the matchup analysis list from the payload and the current
 * left/right selection. For each left-team category it looks up the right-team category with the
 * same label and makes one paired row. Categories present on only one side are dropped. Colors
 * come from each team's primary hex, and home flags come from the selection model. A localized
 * header goes first only when at least one row was built, so a section with no pairs yields an
 * empty list.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.brackets.matchup.viewmodel.model.MatchupAnalysisModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class MatchupAnalysisTeamStatistics {

    companion object {

        fun buildTeamStatistics(payload: MatchupAnalysisModel, matchupAnalysisSelectionStateModel: MatchupAnalysisSelectionStateModel):
            List<MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem> {
            val leftTeamAnalysis = matchupAnalysisSelectionStateModel.getLeftTeamAnalysis(payload)
            val rightTeamAnalysis = matchupAnalysisSelectionStateModel.getRightTeamAnalysis(payload)

            // If only one side resolves, the loop below finds no pairs and an empty list is
            // returned as well.
            if (leftTeamAnalysis == null && rightTeamAnalysis == null) return emptyList()

            var teamStatisticsList: MutableList<MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem> = mutableListOf()

            leftTeamAnalysis?.teamStatistics?.forEach {
                // This is a linear search per category. If the right side repeats a label only the
                // first match is used, while a repeated label on the left produces repeated rows
                // with the same identity.
                val rightTeamCategory = rightTeamAnalysis?.teamStatistics?.firstOrNull { rs -> rs.label == it.label }
                if (rightTeamCategory != null) {
                    teamStatisticsList.add(
                        MatchupAnalysisTeamStatisticCategory.build(
                            it,
                            leftTeamAnalysis.teamInfo.colorPrimaryHex,
                            matchupAnalysisSelectionStateModel.isTeamHomeTeam(payload, leftTeamAnalysis.teamInfo.abbrev),
                            rightTeamCategory,
                            rightTeamAnalysis.teamInfo.colorPrimaryHex,
                            matchupAnalysisSelectionStateModel.isTeamHomeTeam(payload, rightTeamAnalysis.teamInfo.abbrev)
                        )
                    )
                }
            }

            if (teamStatisticsList.isNotEmpty()) {
                val header = SportCaster.getInstance().getString(R.string.matchup_analysis_team_statistics)
                teamStatisticsList.add(0, MatchupAnalysisHeaderModel(header))
            }

            return teamStatisticsList
        }

    }

}
