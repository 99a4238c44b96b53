/*
 * Builds a one-line odds summary for a game preview or recap from BaseGameMetaModel. buildOdds
 * picks the format by leagueId: ids 0, 1, 4 and 5 get the home spread, ids 2 and 3 get both money
 * lines, and any other id gets "". Both formats append the labelled over/under. Each helper joins
 * only non-empty pieces with ", ", so no stray separator appears.
 */
package com.cydevia.eventdetails.v2.game

import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

object HudPreviewRecapOddsBuilder {
    fun buildOdds(gameMetaModel: BaseGameMetaModel) : String {
        val sportId: Int = gameMetaModel.leagueId

        // Leagues shown with the home spread, others with both money lines
        if (sportId == 0 || sportId == 1 || sportId == 4 || sportId == 5) {
            return getSpreadAndOverUnderText(gameMetaModel)
        } else if (sportId == 2 || sportId == 3) {
            return getMoneyLineAndOverUnderText(gameMetaModel)
        }

        return ""
    }

    private fun getMoneyLineAndOverUnderText(gameMetaModel: BaseGameMetaModel): String {
        // Away comes first. A team's short name is prefixed only when both the name and the line
        // are non-empty, so a line without a name stays bare.
        var moneyLineText: String = gameMetaModel.awayOddsInfo?.moneyLineCurrent ?: ""
        var teamPreferredShortName: String = gameMetaModel.awayTeam.getPreferredShortName() ?: ""
        if (moneyLineText.isNotEmpty() && teamPreferredShortName.isNotEmpty()) {
            moneyLineText = teamPreferredShortName + " " + moneyLineText
        }

        var homeMoneyLineText: String = gameMetaModel.homeOddsInfo?.moneyLineCurrent ?: ""
        teamPreferredShortName = gameMetaModel.homeTeam.getPreferredShortName() ?: ""
        if (homeMoneyLineText.isNotEmpty() && teamPreferredShortName.isNotEmpty()) {
            homeMoneyLineText = teamPreferredShortName + " " + homeMoneyLineText
        }

        // "NYY -150" and "BOS +130" join to "NYY -150, BOS +130". If either is empty, the other
        // stands alone without a comma.
        if (homeMoneyLineText.isNotEmpty()) {
            if (moneyLineText.isNotEmpty()) {
                moneyLineText += ", "
            }
            moneyLineText += homeMoneyLineText
        }

        var overUnderText: String = ""
        gameMetaModel.oddsOverUnderInfo?.overUnder?.let {
            overUnderText = it
        }
        if (overUnderText.isNotEmpty()) {
            // The over/under gets the localized label and a space in front, so "8.5" becomes the
            // label followed by " 8.5".
            overUnderText = SportCaster.getInstance().getString(R.string.hud_preview_recap_over_under) + " " + overUnderText
        }

        if (overUnderText.isNotEmpty()) {
            if (moneyLineText.isNotEmpty()) {
                moneyLineText += ", "
            }
            moneyLineText += overUnderText
        }
        return moneyLineText
    }

    private fun getSpreadAndOverUnderText(gameMetaModel: BaseGameMetaModel): String {
        // Only the home side's spread is read. The away spread is never shown.
        var spreadText: String = gameMetaModel.homeOddsInfo?.spreadOrRunLineCurrent ?: ""
        if (gameMetaModel.homeTeam.getPreferredShortName() != null && spreadText.isNotEmpty()) {
            val teamPreferredShortName: String = gameMetaModel.homeTeam.getPreferredShortName() ?: ""
            spreadText = teamPreferredShortName + " " + spreadText
        }

        var overUnderText: String = ""
        gameMetaModel.oddsOverUnderInfo?.overUnder?.let {
            overUnderText = it
        }
        if (overUnderText.isNotEmpty()) {
            overUnderText = SportCaster.getInstance().getString(R.string.hud_preview_recap_over_under) + " " + overUnderText
        }

        // With no spread the result is just the over/under text, and with neither it is "".
        if (overUnderText.isNotEmpty()) {
            if (spreadText.isNotEmpty()) {
                spreadText += ", "
            }
            spreadText += overUnderText
        }
        return spreadText
    }
}
