/*
 * Builds the top-level matchup analysis from BracketsMatchupAnalysisQuery data. It reads the id
 * from ncaaBasketballTournamentMatchupAnalysis and hands the home and away analyses separately to
 * TeamAnalysisModel.build.
 */
package com.cydevia.brackets.matchup.viewmodel.model

import com.cydevia.picks.BracketsMatchupAnalysisQuery

class MatchupAnalysisModel(
        val id: String,
        val homeTeamAnalysis: TeamAnalysisModel,
        val awayTeamAnalysis: TeamAnalysisModel
) {
    companion object {
        fun build(data: BracketsMatchupAnalysisQuery.Data) = MatchupAnalysisModel(
                id = data.ncaaBasketballTournamentMatchupAnalysis.id,
                homeTeamAnalysis = TeamAnalysisModel.build(data.ncaaBasketballTournamentMatchupAnalysis.homeTeamAnalysis),
                awayTeamAnalysis = TeamAnalysisModel.build(data.ncaaBasketballTournamentMatchupAnalysis.awayTeamAnalysis)
        )
    }
}
