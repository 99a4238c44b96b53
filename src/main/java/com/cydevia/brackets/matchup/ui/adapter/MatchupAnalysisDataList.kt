/*
 * Assembles the ordered rows of the matchup analysis screen from one payload and the current
 * selection state. build appends sections in a fixed order: hud, user pick, team comparison and
 * last ten games. Team statistics, key players and injured players follow only for the
 * full-analysis league. The hud and user pick add one row each, and the other sections add as many
 * rows as their builders return. A null payload gives an empty list.
 */
package com.cydevia.brackets.matchup.ui.adapter

import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisInjuredPlayers
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisKeyPlayers
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisLastTenGames
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisSelectionStateModel
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisTeamComparison
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisTeamStatistics
import com.cydevia.brackets.matchup.ui.model.MatchupHudModel
import com.cydevia.brackets.matchup.ui.model.MatchupUserPickModel
import com.cydevia.brackets.matchup.viewmodel.MatchupAnalysisPayload

/**
 * Wraps the rows handed to the adapter, and the order of items is the order on screen.
 */
class MatchupAnalysisDataList(val items: List<MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem>) {

    companion object {
        fun build(leagueCode: Int,
                  payload: MatchupAnalysisPayload?,
                  matchupAnalysisSelectionStateModel: MatchupAnalysisSelectionStateModel,
                  expandedInjuredPlayers: List<String>,
                  leftTeamSeed: String?,
                  rightTeamSeed: String?,
                  round: String?): MatchupAnalysisDataList {

            // only league code 5 gets team statistics, key players and injuries
            val supportsFullAnalysis = leagueCode == 5

            // Filled in section order, since the position of each row decides where it appears and
            // which divider rules apply to it.
            val dataList = mutableListOf<MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem>()

            // With no payload nothing is added, so the screen shows no rows at all rather than
            // some sections without others.
            payload?.let {
                // hud
                dataList.add(MatchupHudModel.Companion.build(
                        leagueCode,
                        it.data,
                        matchupAnalysisSelectionStateModel,
                        leftTeamSeed,
                        rightTeamSeed,
                        round
                ))

                // user pick
                dataList.add(MatchupUserPickModel.Companion.build(
                        it.data,
                        matchupAnalysisSelectionStateModel
                ))

                // team comparison
                dataList.addAll(MatchupAnalysisTeamComparison.Companion.buildTeamComparison(
                        it.data,
                        matchupAnalysisSelectionStateModel
                ))

                // last games
                dataList.addAll(MatchupAnalysisLastTenGames.Companion.buildLastTenGames(
                        leagueCode,
                        it.data,
                        matchupAnalysisSelectionStateModel,
                        leftTeamSeed,
                        rightTeamSeed
                ))

                // For league code 6, for example, the list ends after the last ten games rows, so
                // no statistics, key player or injury rows are shown.
                if (supportsFullAnalysis) {
                    // team statistics
                    dataList.addAll(MatchupAnalysisTeamStatistics.Companion.buildTeamStatistics(
                            it.data,
                            matchupAnalysisSelectionStateModel
                    ))

                    // key players
                    dataList.addAll(
                            MatchupAnalysisKeyPlayers.Companion.build(
                                    leagueCode,
                                    it.data,
                                    matchupAnalysisSelectionStateModel
                            )
                    )

                    // injured players
                    dataList.addAll(
                            MatchupAnalysisInjuredPlayers.Companion.build(
                                    leagueCode,
                                    it.data,
                                    matchupAnalysisSelectionStateModel,
                                    expandedInjuredPlayers
                            )
                    )
                }
            }

            // The seeds, round and expanded injured players only reach the section builders. The
            // wrapper itself keeps just the finished rows.
            return MatchupAnalysisDataList(dataList)
        }
    }
}
