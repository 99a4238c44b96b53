/*
 * Turns the matchup analysis query result for one team into a plain view model, whether that team
 * is the home or the away side. Both build overloads read the same team-info fragment and pass
 * each nested part to the matching model's build, so the two mappings must stay identical. Lists
 * are converted element by element in source order, and an empty source list gives an empty model
 * list.
 */
package com.cydevia.brackets.matchup.viewmodel.model

import com.cydevia.picks.BracketsMatchupAnalysisQuery

/**
 * Scalar fields are copied unchanged: userPickPercentage is taken as given with no rescaling, and
 * rank stays null when the source has none.
 */
class TeamAnalysisModel(
    val teamId: String,
    val userPickPercentage: Double,
    val rank: Int?,
    val situationStats: List<SituationalStatisticsModel>,
    val teamInfo: TeamInfoModel,
    val teamComparison: List<TeamComparisonModel>,
    val previousGames: PreviousGamesModel?,
    val teamStatistics: List<TeamStatisticsModel>,
    val keyPlayers: List<KeyPlayerModel>?,
    val injuredPlayers: List<InjuredPlayerModel>?
) {
    companion object {
        /**
         * This is the home-side entry point. previousGames, keyPlayers and injuredPlayers stay
         * null when their source part is null instead of becoming empty, so callers can tell
         * absent data from an empty result.
         */
        fun build(data: BracketsMatchupAnalysisQuery.HomeTeamAnalysis): TeamAnalysisModel {
            return TeamAnalysisModel(
                teamId = data.maTeamInfo.id,
                userPickPercentage = data.maTeamInfo.userPickPercent,
                rank = data.maTeamInfo.rank,
                situationStats = data.maTeamInfo.situationalStatistics.map { SituationalStatisticsModel.build(it) },
                teamInfo = TeamInfoModel.build(data.maTeamInfo.team),
                teamComparison = data.maTeamInfo.teamComparison.map { TeamComparisonModel.build(it) },
                previousGames = data.maTeamInfo.previousGames?.let { PreviousGamesModel.build(it) },
                teamStatistics = data.maTeamInfo.teamStatistics.map { TeamStatisticsModel.build(it) },
                keyPlayers = data.maTeamInfo.keyPlayers?.map { KeyPlayerModel.build(it) },
                injuredPlayers = data.maTeamInfo.injuredPlayers?.map { InjuredPlayerModel.build(it) }
            )
        }

        /**
         * This is the away-side twin of the home overload, so any change to one mapping needs the
         * same change here.
         */
        fun build(data: BracketsMatchupAnalysisQuery.AwayTeamAnalysis): TeamAnalysisModel {
            return TeamAnalysisModel(
                teamId = data.maTeamInfo.id,
                userPickPercentage = data.maTeamInfo.userPickPercent,
                rank = data.maTeamInfo.rank,
                situationStats = data.maTeamInfo.situationalStatistics.map { SituationalStatisticsModel.build(it) },
                teamInfo = TeamInfoModel.build(data.maTeamInfo.team),
                teamComparison = data.maTeamInfo.teamComparison.map { TeamComparisonModel.build(it) },
                previousGames = data.maTeamInfo.previousGames?.let { PreviousGamesModel.build(it) },
                teamStatistics = data.maTeamInfo.teamStatistics.map { TeamStatisticsModel.build(it) },
                keyPlayers = data.maTeamInfo.keyPlayers?.map { KeyPlayerModel.build(it) },
                injuredPlayers = data.maTeamInfo.injuredPlayers?.map { InjuredPlayerModel.build(it) }
            )
        }
    }
}
