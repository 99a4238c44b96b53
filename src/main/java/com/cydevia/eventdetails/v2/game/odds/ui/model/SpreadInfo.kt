/*
 * Carries one team's spread or run line display values, colors and winner flag. buildSpreadInfo
 * fills it from team metadata and optional odds. Any missing value gets a placeholder string from
 * app resources, so views never receive null text.
 */
package com.cydevia.eventdetails.v2.game.odds.ui.model

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.cydevia.common.game.BaseGameMetaModel.TeamMeta
import com.cydevia.common.game.OddsTeamInfo
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

// ===== Spread UI Model ===== //
data class SpreadInfo(
    val teamName: String,
    val open: String,
    val openOdds: String,
    val current: String,
    val currentOdds: String,
    val publicBet: String,
    @ColorInt val color: Int,
    @ColorInt val secondaryColor: Int,
    val isWinner: Boolean
) {
    companion object {
        /**
         * Reads every string and color through SportCaster.getInstance(), so that instance must be
         * ready before this is called.
         */
        fun buildSpreadInfo(team: TeamMeta, oddsInfo: OddsTeamInfo?, isWinner: Boolean): SpreadInfo {
            val empty = SportCaster.getInstance().getString(R.string.empty_data)
            // A missing percent shows a not-available message, not the generic empty placeholder
            // that the other odds fields use.
            val publicAvailableString = SportCaster.getInstance().getString(R.string.public_bet_not_available)
            // White is passed into both team color getters; any tinting is decided inside
            // TeamMeta.
            val colorWhite = ContextCompat.getColor(SportCaster.getInstance(), R.color.white)

            // A missing team name falls back to an empty string rather than the placeholder.
            return SpreadInfo(
                team.preferredShortName ?: "",
                oddsInfo?.spreadOrRunLineOpen ?: empty,
                oddsInfo?.spreadOpeningMoneyLine ?: empty,
                oddsInfo?.spreadOrRunLineCurrent ?: empty,
                oddsInfo?.spreadOrRunLineOddsCurrent ?: empty,
                oddsInfo?.spreadOrRunLinePercent ?: publicAvailableString,
                team.getColorWithTintIfNecessary(colorWhite),
                team.getSecondaryColorWithTintIfNecessary(colorWhite),
                isWinner
            )
        }
    }
}
