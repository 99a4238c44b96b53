/*
 * Builds the key-players section: a header followed by one row per key player of the left team,
 * then the right team, each row built with its own team's abbreviation for the logo lookup.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.brackets.matchup.viewmodel.model.MatchupAnalysisModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class MatchupAnalysisKeyPlayers {
    companion object {

        fun build(leagueCode: Int, payload: MatchupAnalysisModel,
                  matchupAnalysisSelectionStateModel: MatchupAnalysisSelectionStateModel)
                : List<MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem> {
            val leftTeamModel = matchupAnalysisSelectionStateModel.getLeftTeamAnalysis(payload)
            val rightTeamModel = matchupAnalysisSelectionStateModel.getRightTeamAnalysis(payload)
            // With no analysis for either side the section is left out entirely, header included;
            // one missing side still gets the header.
            if (leftTeamModel == null && rightTeamModel == null) {
                return emptyList()
            }
            val retVal = mutableListOf<MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem>(
                    MatchupAnalysisHeaderModel(SportCaster.getInstance().getString(R.string.matchup_analysis_key_players)))

            // mapNotNull skips players whose builder returns null because they lack key stats.
            leftTeamModel?.keyPlayers?.mapNotNull {
                MatchupAnalysisKeyPlayerModel.build(leagueCode, it, leftTeamModel.teamInfo.abbrev)
            }?.let { retVal.addAll(it) }

            rightTeamModel?.keyPlayers?.mapNotNull {
                MatchupAnalysisKeyPlayerModel.build(leagueCode, it, rightTeamModel.teamInfo.abbrev)
            }?.let { retVal.addAll(it) }

            return retVal
        }
    }
}
