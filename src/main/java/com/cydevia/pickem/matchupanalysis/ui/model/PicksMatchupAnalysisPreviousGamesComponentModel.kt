/*
 * Assembles the previous-games section for both teams of a matchup. Each team gets a collapsed
 * header built from the HUD model, plus an optional list of finished-game rows. Each schedule
 * response is turned into rows by addItemsForTeam, and a missing response leaves that side's rows
 * null rather than empty. The failure flag in each header comes straight from the caller, and
 * hasChildren is true only when that side has at least one row.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.PrimpyStatus
import com.cydevia.common.matchupanalysis.model.MatchupAnalysisLastTenGamesGame
import com.cydevia.common.matchupanalysis.model.MatchupAnalysisLastTenGamesTeam
import com.cydevia.pickem.matchupanalysis.server.model.PreviousGamesScheduleModel
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem
import com.cydevia.picks.fragment.CommonTeam

data class PicksMatchupAnalysisPreviousGamesComponentModel(
    val awayTeamHeader: MatchupAnalysisLastTenGamesTeam,
    val homeTeamHeader: MatchupAnalysisLastTenGamesTeam,
    val awayTeamItems: List<IPicksMatchupAnalysisItem>?,
    val homeTeamItems: List<IPicksMatchupAnalysisItem>?,
) {

    companion object {
        fun build(
            leagueId: Int,
            awayTeamResponse: PreviousGamesScheduleModel?,
            homeTeamResponse: PreviousGamesScheduleModel?,
            awayTeam: CommonTeam,
            homeTeam: CommonTeam,
            hudModel: PicksMatchupAnalysisHudModel,
            isAwayResponseFailure: Boolean,
            isHomeResponseFailure: Boolean
        ): PicksMatchupAnalysisPreviousGamesComponentModel {
            // items1 holds the away rows and items2 the home rows, and each is null when its
            // response is null.
            val items1 = awayTeamResponse?.let { response ->
                addItemsForTeam(leagueId, response, awayTeam.abbrev)
            }
            val items2 = homeTeamResponse?.let { response ->
                addItemsForTeam(leagueId, response, homeTeam.abbrev)
            }
            // The headers take the league from hudModel.leagueInt, while the rows were built with
            // the leagueId argument.
            return PicksMatchupAnalysisPreviousGamesComponentModel(
                awayTeamHeader = MatchupAnalysisLastTenGamesTeam.build(
                    hudTeam = hudModel.awayTeam,
                    team = awayTeam,
                    leagueId = hudModel.leagueInt,
                    isExpanded = false,
                    isRequestFailure = isAwayResponseFailure,
                    hasChildren = !items1.isNullOrEmpty()
                ),
                homeTeamHeader = MatchupAnalysisLastTenGamesTeam.build(
                    hudTeam = hudModel.homeTeam,
                    team = homeTeam,
                    leagueId = hudModel.leagueInt,
                    isExpanded = false,
                    isRequestFailure = isHomeResponseFailure,
                    hasChildren = !items2.isNullOrEmpty()
                ),
                awayTeamItems = items1,
                homeTeamItems = items2,
            )
        }

        /**
         * Walks the events in their given order and keeps only finished games. A bye-week row is
         * inserted at the position of the schedule's bye week.
         */
        private fun addItemsForTeam(
            leagueId: Int,
            previousGamesScheduleModel: PreviousGamesScheduleModel,
            teamAbbrev: String
        ): List<IPicksMatchupAnalysisItem> {
            val list = mutableListOf<IPicksMatchupAnalysisItem>()
            previousGamesScheduleModel.scheduleMeta?.byeWeek?.let { byeWeek ->
                if (byeWeek == 1) {
                    list.add(MatchupAnalysisPreviousGamesBye.build(teamAbbrev = teamAbbrev, byeWeekNumber = byeWeek))
                }
            }
            previousGamesScheduleModel.events?.forEach { event ->
                if (EventStatus.hasFinished(PrimpyStatus.fromGameStatus(event.gameStatus))) {
                    MatchupAnalysisLastTenGamesGame.build(leagueId, teamAbbrev, event)?.also { game ->
                        list.add(game)
                    }
                    // The bye week entry follows the game of the week before it
                    previousGamesScheduleModel.scheduleMeta?.byeWeek?.let { byeWeek ->
                        event.meta?.weekNumber?.also { weekNumber ->
                            if (weekNumber == byeWeek - 1) {
                                list.add(MatchupAnalysisPreviousGamesBye.build(teamAbbrev = teamAbbrev, byeWeekNumber = byeWeek))
                            }
                        }
                    }
                }
            }
            return list
        }
    }
}
