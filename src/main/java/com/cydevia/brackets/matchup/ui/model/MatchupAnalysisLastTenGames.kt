/*
 * Builds the last-ten-games section: a shared header, then for each team that has analysis data a
 * team header row and, if that team is expanded, one row per previous game. Expansion flags come
 * from the selection state and seeds from the caller, so the list reflects the current toggle
 * state each time it is rebuilt.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.brackets.matchup.viewmodel.model.MatchupAnalysisModel
import com.cydevia.brackets.matchup.viewmodel.model.TeamAnalysisModel
import com.cydevia.common.matchupanalysis.model.MatchupAnalysisLastTenGamesGame
import com.cydevia.common.matchupanalysis.model.MatchupAnalysisLastTenGamesTeam
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class MatchupAnalysisLastTenGames {
    companion object {

        fun buildLastTenGames(leagueCode: Int, payload: MatchupAnalysisModel,
                              matchupAnalysisSelectionStateModel: MatchupAnalysisSelectionStateModel,
                              leftSeed: String?, rightSeed: String?)
                : List<MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem>  {
            val leftTeamModel = matchupAnalysisSelectionStateModel.getLeftTeamAnalysis(payload)
            val rightTeamModel = matchupAnalysisSelectionStateModel.getRightTeamAnalysis(payload)
            // No data for either side drops the whole section, header included.
            if (leftTeamModel == null && rightTeamModel == null) {
                return emptyList()
            }
            val lastTenGamesHeader = MatchupAnalysisHeaderModel(
                    SportCaster.getInstance().getString(R.string.matchup_analysis_last_ten_games))
            val retVal = mutableListOf<MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem>(lastTenGamesHeader)

            if (leftTeamModel != null) {
                addLastTenGamesSectionForTeam(leagueCode, leftTeamModel, leftSeed,
                        matchupAnalysisSelectionStateModel.isLastTenGamesLeftTeamExpanded, retVal)
            }

            if (rightTeamModel != null) {
                addLastTenGamesSectionForTeam(leagueCode, rightTeamModel, rightSeed,
                        matchupAnalysisSelectionStateModel.isLastTenGamesRightTeamExpanded, retVal)
            }

            return retVal
        }

        /**
         * Appends into the caller's list so the left team's rows stay ahead of the right team's.
         */
        private fun addLastTenGamesSectionForTeam(leagueCode: Int, teamModel: TeamAnalysisModel, seed: String?, isExpanded: Boolean,
                                                  leadingLastTenGamesList: MutableList<MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem>) {
            val teamLastTenHeader = MatchupAnalysisLastTenGamesTeam.build(leagueCode, teamModel, seed, isExpanded)
            leadingLastTenGamesList.add(teamLastTenHeader)
            // The expanded check reads the built header rather than the isExpanded argument, and a
            // team with no previous-games data shows only its header.
            if (teamLastTenHeader.isExpanded && teamModel.previousGames != null) {
                // Games whose builder returns null are left out, so the row count can be below the
                // number of games.
                val gamesData = teamModel.previousGames.games.mapNotNull {
                    MatchupAnalysisLastTenGamesGame.build(leagueCode, teamModel.teamInfo.abbrev, it)
                }
                leadingLastTenGamesList.addAll(gamesData)
            }
        }
    }
}
