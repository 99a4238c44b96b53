/*
 * Holds the opening and current draw moneyline strings plus a winner flag, built by the companion
 * factory, which substitutes the empty_data string resource when the odds object or either value
 * is null.
 */
package com.cydevia.eventdetails.v2.game.odds.ui.model

import com.cydevia.common.game.OddsDrawInfo
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class DrawMoneylineInfo (
    val open: String,
    val current: String,
    val isWinner: Boolean,
) {

    companion object {

        fun buildDrawMoneylineInfo (oddsInfo: OddsDrawInfo?, isWinner: Boolean) : DrawMoneylineInfo {

            // Stand in for any null values labled with the empty data string
            val empty = SportCaster.getInstance().getString(R.string.empty_data)

            val open = oddsInfo?.moneyLineOpen ?: empty
            val current = oddsInfo?.moneyLineCurrent ?: empty

            return DrawMoneylineInfo(open, current, isWinner)
        }
    }
}
