/*
 * Builds the injury-report section of the matchup analysis as a flat list of adapter items: a
 * header row, then the left team's rows, then the right team's. For each side the selection state
 * supplies that team's analysis from the payload and its abbreviation, and a side with no injured
 * players gets a single no-injuries row instead of player rows.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.brackets.matchup.viewmodel.model.MatchupAnalysisModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * This class handles injured player list.
 */
class MatchupAnalysisInjuredPlayers {
    companion object {

        fun build(leagueCode: Int, payload: MatchupAnalysisModel,
                  matchupAnalysisSelectionStateModel: MatchupAnalysisSelectionStateModel, expandedInjuredPlayers: List<String>)
                : List<MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem> {
            val leftTeamModel = matchupAnalysisSelectionStateModel.getLeftTeamAnalysis(payload)
            val rightTeamModel = matchupAnalysisSelectionStateModel.getRightTeamAnalysis(payload)
            val retVal = mutableListOf<MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem>(
                MatchupAnalysisHeaderModel(SportCaster.getInstance().getString(R.string.matchup_analysis_injury_report)))

            // A missing left analysis also counts as empty here, so a side with no data still
            // shows a no-injuries row rather than being skipped.
            if (leftTeamModel?.injuredPlayers.isNullOrEmpty()) {
                retVal.add(MatchupAnalysisNoInjuriesModel.build(leagueCode, matchupAnalysisSelectionStateModel.leftTeam.abbrev))
            } else {
                // expandedInjuredPlayers is passed unchanged to every player row.
                leftTeamModel?.injuredPlayers?.forEach {
                    retVal.add(MatchupAnalysisInjuredPlayerModel.build(leagueCode, it, matchupAnalysisSelectionStateModel.leftTeam.abbrev, expandedInjuredPlayers))
                }
            }

            if (rightTeamModel?.injuredPlayers.isNullOrEmpty()) {
                retVal.add(MatchupAnalysisNoInjuriesModel.build(leagueCode, matchupAnalysisSelectionStateModel.rightTeam.abbrev))
            } else {
                rightTeamModel?.injuredPlayers?.forEach {
                    retVal.add(MatchupAnalysisInjuredPlayerModel.build(leagueCode, it, matchupAnalysisSelectionStateModel.rightTeam.abbrev, expandedInjuredPlayers))
                }
            }

            return retVal
        }
    }
}
