/*
 * Puts one score cell's data onto the game cell's views: a status label, the generic team-logo
 * fallback, and the team logos, favorite stars and scores of a game that has started. The status
 * label is shown only for codes outside -1 to 2, with its text looked up from SportCaster's string
 * resources by code. bindCommonPostStart chooses which team goes on each side from the league code
 * and then hands each side's logo data to bindTopGamesTeamLogos.
 */
package com.cydevia.saag.ui.viewholders

import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.cydevia.data.Constants
import com.cydevia.leaguesections.home.foryou.ui.viewholder.bindTopGamesTeamLogos
import com.cydevia.saag.ui.model.SaagScoreModelBase
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GenericTeamLogoContainerBinding
import com.cysario.sclib.databinding.SaagPosteventCellBinding

fun bindEventStatus(saagScoreCell: SaagScoreModelBase, eventStatusTextView: TextView) {
    saagScoreCell.eventStatus.let { statusInt ->
        // Statuses -1 through 2 carry no status label
        if (statusInt == -1 || statusInt == 0 || statusInt == 1 || statusInt == 2) {
            eventStatusTextView.visibility = View.GONE
        } else {
            eventStatusTextView.visibility = View.VISIBLE
            // Codes 3 to 7 map to a label in getStatusText; for example, code 4 makes the view
            // visible with the postponed string.
            eventStatusTextView.text = getStatusText(statusInt)
        }
    }
}

/**
 * Looks up a localized string through the SportCaster singleton for codes 3 to 7 and returns null
 * for any other code.
 */
private fun getStatusText(statusInt: Int): String? {
    return when (statusInt) {
        3 -> SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
        4 -> SportCaster.getInstance().getString(R.string.scoreboard_status_postponed)
        5 -> SportCaster.getInstance().getString(R.string.scoreboard_status_canceled)
        6 -> SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
        7 -> SportCaster.getInstance().getString(R.string.scoreboard_status_tba)
        else -> null
    }
}

/**
 * Shows the fallback logo container with the team abbreviation. The size is set in DIP units, so
 * it scales with screen density but not with the user's font scale.
 */
fun showGenericLogo(genericBinding: GenericTeamLogoContainerBinding, genericText: String?) {
    genericBinding.root.visibility = View.VISIBLE
    genericBinding.genericLogoDefaultAbbrv.text = genericText
    genericBinding.genericLogoDefaultAbbrv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
}

/**
 * Logos, favorite stars and scores of a game that has started. Soccer shows the home team on the
 * left, other leagues the away team, as the top games cell does.
 */
fun bindCommonPostStart(saagScoreCell: SaagScoreModelBase, binding: SaagPosteventCellBinding) {
    // Each branch assigns both vals exactly once, so both are set before the logo calls below read
    // them.
    val leftTeamLogoUrl: String?
    val rightTeamLogoUrl: String?
    if (Constants.isSoccerLeague(saagScoreCell.leagueCode)) {
        leftTeamLogoUrl = saagScoreCell.homeTeamLogoUrl
        rightTeamLogoUrl = saagScoreCell.awayTeamLogoUrl
        binding.leftTeamFavoriteIcon.setVisibleOrGone(saagScoreCell.isHomeFavorite)
        binding.rightTeamFavoriteIcon.setVisibleOrGone(saagScoreCell.isAwayFavorite)
        binding.leftSideScore.setTextOrGone(saagScoreCell.homeScore)
        binding.rightSideScore.setTextOrGone(saagScoreCell.awayScore)
    } else {
        leftTeamLogoUrl = saagScoreCell.awayTeamLogoUrl
        rightTeamLogoUrl = saagScoreCell.homeTeamLogoUrl
        binding.leftTeamFavoriteIcon.setVisibleOrGone(saagScoreCell.isAwayFavorite)
        binding.rightTeamFavoriteIcon.setVisibleOrGone(saagScoreCell.isHomeFavorite)
        binding.leftSideScore.setTextOrGone(saagScoreCell.awayScore)
        binding.rightSideScore.setTextOrGone(saagScoreCell.homeScore)
    }
    // Both sides share the cell's logoSignature, and each side gets its own image view, generic
    // container and generic text.
    bindTopGamesTeamLogos(leftTeamLogoUrl, binding.leftSideTeamLogo, saagScoreCell.logoSignature,
        binding.leftSideTeamGenericLogoContainer, saagScoreCell.leftTeamGenericLogoText)
    bindTopGamesTeamLogos(rightTeamLogoUrl, binding.rightSideTeamLogo, saagScoreCell.logoSignature,
        binding.rightSideTeamGenericLogoContainer, saagScoreCell.rightTeamGenericLogoText)
}
