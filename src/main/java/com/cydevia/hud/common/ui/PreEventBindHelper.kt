/*
 * Fills a HUD's pre-game views from a HudModel in one pass. bindPreEvent reads both teams and the
 * league, hands the logos to TeamLogoBindHelper, and then writes the start time, odds, channels,
 * team backgrounds, records, names and ranks. The league decides which odds strings apply. Views
 * reached through preGameBinding, or through the nullable name and rank fields, are skipped when
 * absent, while commonBinding views are always written.
 */
package com.cydevia.hud.common.ui

import android.view.View
import androidx.viewbinding.ViewBinding
import com.cydevia.data.Constants
import com.cydevia.hud.common.HudBinding
import com.cydevia.hud.common.model.HudModel
import com.cydevia.utils.setVisibleOrGone

object PreEventBindHelper {

    fun <T : ViewBinding> bindPreEvent(
        hudBinding: HudBinding<T>,
        hudModel: HudModel,
        teamSelectedListener: TeamSelectedListener?
    ) {
        val preGameBinding = hudBinding.preGameBinding
        val commonBinding = hudBinding.commonBinding
        val bindingNameWithRank = hudBinding.bindingNameWithRank

        val leftTeam = hudModel.leftTeam
        val rightTeam = hudModel.rightTeam
        val isOddsSpreadLeague = Constants.isOddsSpreadLeague(hudModel.leagueInt)
        val isSoccerLeague = Constants.isSoccerLeague(hudModel.leagueInt)
        TeamLogoBindHelper.bindHudTeamLogos(commonBinding.hudLeftTeamLogo,
            commonBinding.hudRightTeamLogo,
            hudModel,
            teamSelectedListener,
            hudBinding)
        preGameBinding?.hudStartTime?.text = hudModel.gameStatus
        // Spread leagues show each team's spread and other leagues show its money line.
        val leftTeamOddsString =
            if (isOddsSpreadLeague) hudModel.leftTeam.spreadDisplay else hudModel.leftTeam.moneyLineDisplay
        val rightTeamOddsString =
            if (isOddsSpreadLeague) hudModel.rightTeam.spreadDisplay else hudModel.rightTeam.moneyLineDisplay
        // Soccer fills the total slot with the draw money line instead of the over/under.
        val overUnderOrMoneyLineDrawString =
            if (isSoccerLeague) hudModel.drawMoneyLineDisplay else hudModel.overUnderDisplay

        // The odds row is all-or-nothing: if any of the three strings is null or empty, all three
        // views are cleared, so values from an earlier bind are not left behind.
        if (!leftTeamOddsString.isNullOrEmpty() && !rightTeamOddsString.isNullOrEmpty() && !overUnderOrMoneyLineDrawString.isNullOrEmpty()) {
            preGameBinding?.hudOddsLeft?.text = leftTeamOddsString
            preGameBinding?.hudOddsRight?.text = rightTeamOddsString
            preGameBinding?.hudOddsTotal?.text =
                overUnderOrMoneyLineDrawString
        } else {
            preGameBinding?.hudOddsLeft?.text = null
            preGameBinding?.hudOddsRight?.text = null
            preGameBinding?.hudOddsTotal?.text = null
        }
        bindChannelsWithMaxImageSpanHeight(commonBinding.hudV2GameDateOrTv,
            hudModel.tvStation)
        // The left and right calls differ only in their last argument.
        commonBinding.leftTeamBackgroundView.setTeamInfo(leftTeam.primaryColor,
            leftTeam.secondaryColor,
            leftTeam.verticalTeamName,
            false,
            0,
            0)
        commonBinding.rightTeamBackgroundView.setTeamInfo(rightTeam.primaryColor,
            rightTeam.secondaryColor,
            rightTeam.verticalTeamName,
            false,
            0,
            1)
        // An empty record hides the view, but its text is still set to the empty string.
        commonBinding.hudV2LeftTeamRecord.visibility =
            if (leftTeam.record.isEmpty()) View.GONE else View.VISIBLE
        commonBinding.hudV2LeftTeamRecord.text = leftTeam.record
        commonBinding.hudV2RightTeamRecord.visibility =
            if (rightTeam.record.isEmpty()) View.GONE else View.VISIBLE
        commonBinding.hudV2RightTeamRecord.text = rightTeam.record
        bindingNameWithRank.hudV2LeftTeamFullName?.text = leftTeam.formattedName
        bindingNameWithRank.hudV2LeftTeamRankOrSeed?.text =
            leftTeam.formattedRankOrSeed
        bindingNameWithRank.hudV2RightTeamFullName?.text =
            rightTeam.formattedName
        bindingNameWithRank.hudV2RightTeamRankOrSeed?.text =
            rightTeam.formattedRankOrSeed
        // The icon's visibility changes only when a pre-game binding is present.
        preGameBinding?.hudSportslineIcon?.setVisibleOrGone(hudModel.isSportslineDisplayed)
    }
}
