/*
 * Builds the spread section row for odds, preview, recap and soccer lists. It picks a header by
 * league and works out each team's spread winner from the scores. buildSpread reads the game meta
 * model and optional game state, then hands per-team formatting to SpreadInfo.buildSpreadInfo.
 * Diffing treats any two instances as the same row and compares only the header, the two team
 * infos and the soccer flag.
 */
package com.cydevia.eventdetails.v2.game.odds.ui.model

import androidx.annotation.StringRes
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
import com.cysario.sclib.R

class SpreadUiModel(
    @StringRes
    val sectionHeader: Int,
    val awayTeamSpreadInfo: SpreadInfo,
    val homeTeamSpreadInfo: SpreadInfo,
    val gameStatus: Int,
    val leagueId: Int,
    val isSoccer: Boolean,
) : IOddsItem,
    IPreviewItem,
    IRecapItem,
    ISoccerPreviewItem,
    ISummaryItem,
    ISoccerRecapItem {

    /**
     * Any two SpreadUiModel instances count as the same item, so changes are detected only through
     * areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is SpreadUiModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This cast assumes the differ calls this only after areItemsSame matched.
        other as SpreadUiModel

        // We only need to compare model fields that change, not necessarily the whole model object itself
        return sectionHeader == other.sectionHeader
                && awayTeamSpreadInfo == other.awayTeamSpreadInfo
                && homeTeamSpreadInfo == other.homeTeamSpreadInfo
                && isSoccer == other.isSoccer
    }

    companion object {
        fun buildSpread(
            gameMetaModel: GameTrackerMetaModel,
            gameStateModel: GameStateModel?
        ): SpreadUiModel {
            // League ids 2 and 3 use the puck line and run line headers
            val headerTitleRes = when (gameMetaModel.leagueId) {
                // For example, leagueId 3 gives the run line header; ids 2 and 3 are checked
                // before the soccer test.
                2 -> R.string.puck_line
                3 -> R.string.run_line
                else -> {
                    // Other soccer leagues get the goal line header, and all remaining leagues
                    // default to spread.
                    if (Constants.isSoccerLeague(gameMetaModel.leagueId)) {
                        R.string.goal_line
                    } else {
                        R.string.spread
                    }
                }
            }

            val awayOddsInfo = gameMetaModel.awayOddsInfo
            val homeOddsInfo = gameMetaModel.homeOddsInfo

            // The away score goes first. Null odds info yields false, and a null game state passes
            // null scores into isCorrectSpreadOutcome.
            val isAwayTeamWinnerSpread = awayOddsInfo?.isCorrectSpreadOutcome(
                gameStateModel?.awayTeamScore,
                gameStateModel?.homeTeamScore,
                gameMetaModel.gameStatus
            ) ?: false

            // The order is swapped for the home side so its own score comes first.
            val isHomeTeamWinnerSpread = homeOddsInfo?.isCorrectSpreadOutcome(
                gameStateModel?.homeTeamScore,
                gameStateModel?.awayTeamScore,
                gameMetaModel.gameStatus
            ) ?: false

            return SpreadUiModel(
                headerTitleRes,
                SpreadInfo.buildSpreadInfo(
                    gameMetaModel.awayTeam,
                    gameMetaModel.awayOddsInfo,
                    isAwayTeamWinnerSpread
                ),
                SpreadInfo.buildSpreadInfo(
                    gameMetaModel.homeTeam,
                    gameMetaModel.homeOddsInfo,
                    isHomeTeamWinnerSpread
                ),
                gameMetaModel.gameStatus,
                gameMetaModel.leagueId,
                Constants.isSoccerLeague(gameMetaModel.leagueId),
            )
        }
    }
}
