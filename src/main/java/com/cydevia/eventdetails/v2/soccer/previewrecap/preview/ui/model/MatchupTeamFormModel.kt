/*
 * Turns each team's recent games into the home and away form strips shown in the soccer preview
 * and summary lists. build filters, caps and converts each side separately, and scores every game
 * from that side's team id. The diff methods treat any two instances as the same row, whose
 * content is the two lists.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.recentform.viewmodel.RecentFormGame
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem

/**
 * Upper bound per team: a team with fewer finished games gets a shorter list, and a team with none
 * gets an empty list.
 */
private const val NUMBER_OF_TEAM_FORM_GAMES = 5

class MatchupTeamFormModel(
    val homeTeamFormModel: List<SoccerRecentFormGameModel>,
    val awayTeamFormModel: List<SoccerRecentFormGameModel>
) : ISoccerPreviewItem, ISummaryItem {
    companion object {
        fun build(
            homeTeamCbsId: Int,
            homeTeamRecentGames: List<RecentFormGame>,
            awayTeamCbsId: Int,
            awayTeamRecentGames: List<RecentFormGame>
        ): MatchupTeamFormModel {
            // Only finished games count towards a team's form
            val homeTeamFormModel = mutableListOf<SoccerRecentFormGameModel>()
            // take keeps the first five finished games in the order given, so the caller's list
            // order decides which games appear.
            homeTeamRecentGames.filter {
                it.gameStatus == "F"
            }.take(NUMBER_OF_TEAM_FORM_GAMES).forEach {
                // Passing this team's id makes each entry's result read from its point of view,
                // whether it played at home or away.
                homeTeamFormModel.add(SoccerRecentFormGameModel.build(homeTeamCbsId, it))
            }

            val awayTeamFormModel = mutableListOf<SoccerRecentFormGameModel>()
            awayTeamRecentGames.filter {
                it.gameStatus == "F"
            }.take(NUMBER_OF_TEAM_FORM_GAMES).forEach {
                awayTeamFormModel.add(SoccerRecentFormGameModel.build(awayTeamCbsId, it))
            }

            return MatchupTeamFormModel(homeTeamFormModel, awayTeamFormModel)
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MatchupTeamFormModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Relies on areItemsSame having matched first. List equality uses each entry's data-class
        // equals, so a change to any field of any game makes the contents differ.
        other as MatchupTeamFormModel
        return homeTeamFormModel == other.homeTeamFormModel
                && awayTeamFormModel == other.awayTeamFormModel
    }
}
