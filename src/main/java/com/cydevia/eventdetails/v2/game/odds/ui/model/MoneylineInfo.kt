package com.cydevia.eventdetails.v2.game.odds.ui.model

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.common.game.OddsTeamInfo
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Equality over every field drives MoneylineUiModel.areContentsSame, so a change to the colours or
 * the public bet alone counts as changed content.
 */
data class MoneylineInfo(
    val teamName: String,
    val current: String,
    val open: String,
    val publicBet: String,
    @ColorInt val primaryColor: Int,
    @ColorInt val secondaryColor: Int,
    val isWinner: Boolean,
) {
    companion object {
        /**
         * Converts the team meta model and moneyline odds into a moneyline team info object
         *
         * @param oddsInfo the moneyline odds for the specified team
         * @param isWinner whether the team's moneyline won
         */
        fun buildMoneylineInfo(
            team: BaseGameMetaModel.TeamMeta,
            oddsInfo: OddsTeamInfo?,
            isWinner: Boolean
        ): MoneylineInfo {

            // Stand in for any null values labled with the empty data string
            val empty = SportCaster.getInstance().getString(R.string.empty_data)
            val notAvailable =
                SportCaster.getInstance().getString(R.string.public_bet_not_available)

            // White is the fallback handed to both the primary and secondary colour lookups.
            @ColorInt val fallbackColor = ContextCompat.getColor(SportCaster.getInstance(), R.color.white)

            // A missing short name becomes an empty string, not the empty-data placeholder used
            // for the odds values.
            val teamName = team.preferredShortName ?: ""
            val current = oddsInfo?.moneyLineCurrent ?: empty
            val open = oddsInfo?.moneyLineOpen ?: empty
            // Public bet has its own not-available text, while current and open fall back to the
            // empty-data string.
            val publicBet = oddsInfo?.moneyLinePercent ?: notAvailable

            val primaryColor = team.getColorWithTintIfNecessary(fallbackColor)
            val secondaryColor = team.getSecondaryColorWithTintIfNecessary(fallbackColor)

            return MoneylineInfo(teamName, current, open, publicBet, primaryColor, secondaryColor, isWinner)
        }
    }
}
