/*
 * Assembles one moneyline row for the odds list from the game meta and optional live state:
 * buildMoneyline makes a MoneylineInfo for each team and, for soccer leagues with draw odds, a
 * DrawMoneylineInfo. The same instance implements several list item interfaces, so it can appear
 * in odds, preview, recap and summary lists, where the diff callbacks treat every MoneylineUiModel
 * as the same item and compare its parts for changes.
 */
package com.cydevia.eventdetails.v2.game.odds.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.game.GameStateModel
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.odds.ui.adapters.IOddsItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem

class MoneylineUiModel(
    val awayTeamMoneylineInfo: MoneylineInfo,
    val homeTeamMoneylineInfo: MoneylineInfo,
    val drawMoneylineInfo: DrawMoneylineInfo? = null,
    @Constants.GameStatus val gameStatus: Int,
    val isSoccer: Boolean = true,
) : IOddsItem, IPreviewItem, IRecapItem, ISoccerPreviewItem, ISummaryItem, ISoccerRecapItem {

    /**
     * Any two moneyline models count as the same item; differences are found only by
     * areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {

        return other is MoneylineUiModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Unchecked cast: an argument of another type throws ClassCastException.
        val otherMoneylineUiModel = other as MoneylineUiModel

        return awayTeamMoneylineInfo == otherMoneylineUiModel.awayTeamMoneylineInfo &&
                homeTeamMoneylineInfo == otherMoneylineUiModel.homeTeamMoneylineInfo &&
                drawMoneylineInfo == otherMoneylineUiModel.drawMoneylineInfo &&
                isSoccer == otherMoneylineUiModel.isSoccer
    }

    companion object {
        fun buildMoneyline(
            gameMetaModel: GameTrackerMetaModel,
            gameStateModel: GameStateModel?,
        ): MoneylineUiModel {

            // Draw info exists only when draw odds are present and the league is soccer; a
            // non-soccer league with draw odds still yields null.
            val drawMoneyLine: DrawMoneylineInfo? =
                if (gameMetaModel.drawOddsInfo != null && Constants.isSoccerLeague(gameMetaModel.leagueId)) {
                    // The draw wins only at status 2 with equal scores, for example 1-1.
                    val isWinner = gameMetaModel.gameStatus == 2 && gameStateModel?.awayTeamScore == gameStateModel?.homeTeamScore
                    DrawMoneylineInfo.buildDrawMoneylineInfo(gameMetaModel.drawOddsInfo, isWinner)
                } else {
                    null
                }

            val awayTeam = gameMetaModel.awayTeam
            val awayOddsInfo = gameMetaModel.awayOddsInfo
            // Each team's own score goes first: away passes (away, home) and home passes (home,
            // away). Missing state gives 0 for both scores, and missing odds give false.
            val awayIsWinner = awayOddsInfo?.isWinner(
                gameStateModel?.awayTeamScore ?: 0,
                gameStateModel?.homeTeamScore ?: 0,
                gameMetaModel.gameStatus
            ) ?: false
            val awayTeamMoneylineInfo =
                MoneylineInfo.buildMoneylineInfo(awayTeam, awayOddsInfo, awayIsWinner)

            val homeTeam = gameMetaModel.homeTeam
            val homeOddsInfo = gameMetaModel.homeOddsInfo
            val homeIsWinner = homeOddsInfo?.isWinner(
                gameStateModel?.homeTeamScore ?: 0,
                gameStateModel?.awayTeamScore ?: 0,
                gameMetaModel.gameStatus
            ) ?: false
            val homeTeamMoneylineInfo =
                MoneylineInfo.buildMoneylineInfo(homeTeam, homeOddsInfo, homeIsWinner)

            return MoneylineUiModel(
                awayTeamMoneylineInfo,
                homeTeamMoneylineInfo,
                drawMoneyLine,
                gameStatus = gameMetaModel.gameStatus,
                isSoccer = Constants.isSoccerLeague(gameMetaModel.leagueId)
            )
        }
    }
}
