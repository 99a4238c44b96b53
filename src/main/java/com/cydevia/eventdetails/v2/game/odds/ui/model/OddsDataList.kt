/*
 * Builds the flat, ordered item list for the odds tab from game meta and state. The order is: the
 * nullable second ad if present, the game odds header, moneyline and spread (moneyline first for
 * leagues the helper prioritizes), totals, an optional promo, the required inline ad, then
 * attribution.
 */
package com.cydevia.eventdetails.v2.game.odds.ui.model

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.game.GameStateModel
import com.cydevia.eventdetails.v2.game.odds.ui.adapters.IOddsItem
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cysario.sclib.R

/**
 * A container for the Sportcaster Odds data plus section headers.
 */
class OddsDataList {

    val dataItems = ArrayList<IOddsItem>()

    companion object {
        fun build(
            gameMetaModel: GameTrackerMetaModel,
            gameStateModel: GameStateModel,
            inlineAdModel: InlineAdModel,
            williamHillInlineAdModel: InlineAdModel?,
        ): OddsDataList {
            val oddsDataList = OddsDataList()

            // Only a non-null ad is added, which places it above the header.
            if (williamHillInlineAdModel != null) {
                oddsDataList.dataItems.add(williamHillInlineAdModel)
            }

            oddsDataList.dataItems.add(OddsHeaderModel(R.string.game_odds))

            // For leagues 3 and 2 and for soccer leagues, moneyline comes before spread; for all
            // others, spread comes first.
            if (OddsUiModelHelper.shouldPrioritizeMoneyLine(gameMetaModel.leagueId)) {
                oddsDataList.dataItems.add(
                    MoneylineUiModel.buildMoneyline(
                        gameMetaModel,
                        gameStateModel
                    )
                )
                oddsDataList.dataItems.add(SpreadUiModel.buildSpread(gameMetaModel, gameStateModel))
            } else {
                oddsDataList.dataItems.add(SpreadUiModel.buildSpread(gameMetaModel, gameStateModel))
                oddsDataList.dataItems.add(
                    MoneylineUiModel.buildMoneyline(
                        gameMetaModel,
                        gameStateModel
                    )
                )
            }

            oddsDataList.dataItems.add(
                TotalOddsUiModel.buildTotalOddsUiModel(
                    gameMetaModel,
                    gameStateModel
                )
            )

            // The promo is added only when the league is not 6, the status is not 2, the forecast
            // flag is set and gameAbbr is non-null.
            if (gameMetaModel.leagueId != 6 && gameMetaModel.gameStatus != 2 && gameMetaModel.sportsLineForecast) {
                gameMetaModel.gameAbbr?.let {
                    oddsDataList.dataItems.add(
                        SportsLinePromoModel(
                            gameMetaModel.leagueId,
                            it
                        )
                    )
                }
            }

            // These are appended after all odds items, so the inline ad and attribution always
            // close the list.
            oddsDataList.dataItems.add(inlineAdModel)
            oddsDataList.dataItems.add(GametrackerAttribution())

            return oddsDataList
        }
    }
}
