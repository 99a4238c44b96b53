/*
 * Builds the over/under row of the odds list from game metadata and the live score, and supplies
 * the diff checks the list adapter uses to match and compare rows. buildTotalOddsUiModel fills
 * every missing odds value with a placeholder string and parses the current line as a number. It
 * marks a side as winner only when the game status is 2, by comparing the combined score with that
 * line. The class implements several item interfaces, so the same row can appear in odds, preview,
 * recap and summary lists.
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
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class TotalOddsUiModel(
    val over: OverUnderInfo,
    val under: OverUnderInfo,
    val gameStatus: Int,
    val isSoccer: Boolean,
) : IOddsItem, IPreviewItem, IRecapItem, ISoccerPreviewItem, ISummaryItem, ISoccerRecapItem {

    /**
     * Any two TotalOddsUiModel instances count as the same item, so a list tracks one such row and
     * a new model replaces it as a content change.
     */
    override fun areItemsSame(otherItem: IDiffCompare): Boolean {
        if (otherItem is TotalOddsUiModel) {
            return true
        }
        return false
    }

    /**
     * Compares both sides and the soccer flag; the cast assumes areItemsSame has already returned
     * true for otherItem.
     */
    override fun areContentsSame(otherItem: IDiffCompare): Boolean {
        val otherTotalOddsUiModel = otherItem as TotalOddsUiModel
        return this.over == otherTotalOddsUiModel.over && this.under == otherTotalOddsUiModel.under && this.isSoccer == otherTotalOddsUiModel.isSoccer
    }

    companion object {
        fun buildTotalOddsUiModel(gameMetaModel: GameTrackerMetaModel, gameStateModel: GameStateModel?) : TotalOddsUiModel {
            val emptyDataString = SportCaster.getInstance().getString(R.string.empty_data)
            val notAvailableString = SportCaster.getInstance().getString(R.string.public_bet_not_available)
            // A null game state counts as a 0-0 score, so the total used below is 0.
            val homeScore = gameStateModel?.homeTeamScore ?: 0
            val awayScore = gameStateModel?.awayTeamScore ?: 0

            val overUnderTotal = homeScore + awayScore
            val oddsOverUnderInfo =  gameMetaModel.oddsOverUnderInfo
            val overOpen = oddsOverUnderInfo?.overOpening ?: emptyDataString
            val overOpenOdds = oddsOverUnderInfo?.overOpeningOdds ?: emptyDataString
            val overCurrent = oddsOverUnderInfo?.overUnder
            val overCurrentOdds = oddsOverUnderInfo?.overOdds ?: emptyDataString
            val overPublicBet = oddsOverUnderInfo?.overPercent ?: notAvailableString
            val overCompareNumber = overCurrent?.toDoubleOrNull()
            // Example: scores of 3 and 2 give a total of 5, and with a line of "4.5" over wins
            // because 5 > 4.5. A line that does not parse, or any status other than 2, leaves the
            // flag false.
            val overIsWinner: Boolean = if (overCompareNumber == null || gameMetaModel.gameStatus != 2) {
                false
            } else {
                overUnderTotal > overCompareNumber
            }

            val over = OverUnderInfo(
                overOpen,
                overOpenOdds,
                overCurrent ?: emptyDataString,
                overCurrentOdds,
                overPublicBet,
                overIsWinner,
            )

            val underOpen = oddsOverUnderInfo?.underOpening ?: emptyDataString
            val underOpenOdds = oddsOverUnderInfo?.underOpeningOdds ?: emptyDataString
            val underCurrentOdds = oddsOverUnderInfo?.underOdds ?: emptyDataString
            val underPublicBet = oddsOverUnderInfo?.underPercent ?: notAvailableString
            val underCompareNumber = overCurrent?.toDoubleOrNull()
            // The total must be strictly below the line, so with a total of 5 and a line of "5"
            // neither side is marked a winner.
            val underIsWinner: Boolean = if (underCompareNumber == null || gameMetaModel.gameStatus != 2) {
                false
            } else {
                overUnderTotal < underCompareNumber
            }


            val under = OverUnderInfo(
                underOpen,
                underOpenOdds,
                overCurrent ?: emptyDataString,
                underCurrentOdds,
                underPublicBet,
                underIsWinner,
            )

            return TotalOddsUiModel(
                over,
                under,
                gameMetaModel.gameStatus,
                Constants.isSoccerLeague(gameMetaModel.leagueId),
            )
        }
    }
}
