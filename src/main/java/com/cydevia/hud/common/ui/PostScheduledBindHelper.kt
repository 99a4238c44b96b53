/*
 * Fills the game HUD views for games in states other than a normal upcoming start: finished,
 * mid-event, delayed, suspended, cancelled, TBA and postponed. Each state entry point first takes
 * the scores binding from the HudBinding and binds nothing if it is null. It then calls
 * bindCommon, which writes scores, an optional status, team names and ranks, records, backgrounds
 * and logos. After that each state adds its own parts: the date or TV line, status text, odds, or
 * blanked scores, and several states stop early when postGameBinding is null.
 */
package com.cydevia.hud.common.ui

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.airbnb.lottie.LottieDrawable
import com.cydevia.data.Constants
import com.cydevia.hud.common.HudBinding
import com.cydevia.hud.common.model.HudModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsHudV2CommonIncludeBinding
import com.cysario.sclib.databinding.GameDetailsHudV2GameCommonPostStateBinding
import com.cysario.sclib.databinding.GameDetailsHudV2PostGameBinding
import com.cysario.sclib.databinding.GameDetailsHudV2TeamNameWithRankBinding
import com.cysario.sclib.databinding.HudV2CommonGamePostStateScoresBinding

object PostScheduledBindHelper {

    /**
     * Binds a finished game. The common parts are bound without a post-state status view, then
     * status, date and odds go into the post-game view, and finally the scores are coloured so the
     * winner stands out. If postGameBinding is null, only the common parts are bound and the score
     * colours are left unchanged.
     */
    fun <T : ViewBinding> bindPostEvent(hudBinding: HudBinding<T>, hudModel: HudModel, teamSelectedListener: TeamSelectedListener?) {
        val bindingCommon = hudBinding.commonBinding
        val bindingScores = hudBinding.bindingScores ?: return
        bindCommon(hudBinding, bindingScores, null, hudBinding.bindingNameWithRank, hudModel, teamSelectedListener)
        val bindingPostGame = hudBinding.postGameBinding ?: return

        bindingPostGame.hudGameStatus.text = hudModel.gameStatus

        val leftTeam = hudModel.leftTeam
        val rightTeam = hudModel.rightTeam
        bindGameDate(bindingCommon, hudModel)
        bindOdds(bindingPostGame, hudModel)

        // The winning id is compared with the team id turned into a string, and a null team id
        // never counts as a win; for example, teamId 12 and winningTeamId "12" make leftWon true.
        val winningId = hudModel.gameStateModel.winningTeamId
        val leftWon = leftTeam.teamId != null && leftTeam.teamId.toString() == winningId
        val rightWon = rightTeam.teamId != null && rightTeam.teamId.toString() == winningId

        // When exactly one side matches, that score uses text_primary_light and the other uses
        // grey_two. With no match (for example a missing winner id), both scores use
        // text_primary_light.
        if (leftWon || rightWon) {
            bindingScores.hudLeftTeamScore.setTextColor(if (leftWon) ContextCompat.getColor(bindingCommon.root.context, R.color.text_primary_light) else ContextCompat.getColor(bindingCommon.root.context, R.color.grey_two))
            bindingScores.hudRightTeamScore.setTextColor(if (rightWon) ContextCompat.getColor(bindingCommon.root.context, R.color.text_primary_light) else ContextCompat.getColor(bindingCommon.root.context, R.color.grey_two))
        } else {
            bindingScores.hudLeftTeamScore.setTextColor(ContextCompat.getColor(bindingCommon.root.context, R.color.text_primary_light))
            bindingScores.hudRightTeamScore.setTextColor(ContextCompat.getColor(bindingCommon.root.context, R.color.text_primary_light))
        }
    }

    /**
     * Baseball leagues skip binding the game status of the post state view.
     */
    fun <T : ViewBinding> bindMidEvent(hudBinding: HudBinding<T>, hudModel: HudModel, teamSelectedListener: TeamSelectedListener?) {
        // For leagues other than baseball, the status is written into postStateCommon, and the
        // date-or-TV line then shows channels instead of a date.
        val bindingScores = hudBinding.bindingScores ?: return
        bindCommon(hudBinding, bindingScores,
            if (Constants.isBaseballLeague(hudModel.leagueInt)) null else hudBinding.postStateCommon,
            hudBinding.bindingNameWithRank, hudModel, teamSelectedListener)
        bindTvNetwork(hudBinding.commonBinding, hudModel)
    }

    /**
     * Unlike bindMidEvent, this always passes postStateCommon, so the status is written for every
     * league.
     */
    fun <T : ViewBinding> bindDelayed(hudBinding: HudBinding<T>, hudModel: HudModel, teamSelectedListener: TeamSelectedListener?) {
        val bindingCommon = hudBinding.commonBinding
        val bindingScores = hudBinding.bindingScores ?: return
        val bindingNameWithRank = hudBinding.bindingNameWithRank
        bindCommon(hudBinding, bindingScores, hudBinding.postStateCommon, bindingNameWithRank, hudModel, teamSelectedListener)
        bindTvNetwork(bindingCommon, hudModel)
    }

    /**
     * Shows the game date; status and odds are added only when postGameBinding exists.
     */
    fun <T : ViewBinding> bindSuspended(hudBinding: HudBinding<T>, hudModel: HudModel, teamSelectedListener: TeamSelectedListener?) {
        val bindingCommon = hudBinding.commonBinding
        val bindingScores = hudBinding.bindingScores ?: return
        bindCommon(hudBinding, bindingScores, null, hudBinding.bindingNameWithRank, hudModel, teamSelectedListener)
        bindGameDate(bindingCommon, hudModel)
        val bindingPostGame = hudBinding.postGameBinding ?: return
        bindGameStatus(bindingPostGame.hudGameStatus, hudModel)
        bindOdds(bindingPostGame, hudModel)
    }

    /**
     * Shows the date and status and clears both scores. Because of the early return, it does this
     * only when postGameBinding exists.
     */
    fun <T : ViewBinding> bindCancelled(hudBinding: HudBinding<T>, hudModel: HudModel, teamSelectedListener: TeamSelectedListener?) {
        val bindingCommon = hudBinding.commonBinding
        val bindingScores = hudBinding.bindingScores ?: return
        bindCommon(hudBinding, bindingScores, null, hudBinding.bindingNameWithRank, hudModel, teamSelectedListener)
        bindGameDate(bindingCommon, hudModel)
        val bindingPostGame = hudBinding.postGameBinding ?: return
        bindGameStatus(bindingPostGame.hudGameStatus, hudModel)
        // These blanks overwrite the scores that bindCommon wrote just before. Without a
        // postGameBinding they are never reached, so the scores stay visible.
        bindingScores.hudLeftTeamScore.text = ""
        bindingScores.hudRightTeamScore.text = ""
    }

    /**
     * Shows TV channels rather than a date, then odds and status, and clears the scores, all of
     * which is skipped after the channels when postGameBinding is null.
     */
    fun <T : ViewBinding> bindTba(hudBinding: HudBinding<T>, hudModel: HudModel, teamSelectedListener: TeamSelectedListener?) {
        val bindingCommon = hudBinding.commonBinding
        val bindingScores = hudBinding.bindingScores ?: return
        bindCommon(hudBinding, bindingScores, null, hudBinding.bindingNameWithRank, hudModel, teamSelectedListener)
        bindTvNetwork(bindingCommon, hudModel)
        val bindingPostGame = hudBinding.postGameBinding ?: return
        bindOdds(bindingPostGame, hudModel)
        bindGameStatus(bindingPostGame.hudGameStatus, hudModel)
        bindingScores.hudLeftTeamScore.text = ""
        bindingScores.hudRightTeamScore.text = ""
    }

    /**
     * postGameBinding is optional here rather than an early return, so the scores are always
     * cleared even when the post-game view is missing.
     */
    fun <T : ViewBinding> bindPostponed(hudBinding: HudBinding<T>, hudModel: HudModel, teamSelectedListener: TeamSelectedListener?) {
        val bindingCommon = hudBinding.commonBinding
        val bindingScores = hudBinding.bindingScores ?: return
        val bindingPostGame = hudBinding.postGameBinding

        bindCommon(hudBinding, bindingScores, null, hudBinding.bindingNameWithRank, hudModel, teamSelectedListener)
        bindGameDate(bindingCommon, hudModel)
        bindingPostGame?.hudGameStatus?.let { bindGameStatus(it, hudModel) }
        bindingScores.hudLeftTeamScore.text = ""
        bindingScores.hudRightTeamScore.text = ""
    }

    /**
     * Shared first step for every state. A null bindingCommonPostState skips the status write
     * here, and callers that need the status in the post-game view write it themselves afterwards.
     */
    private fun <T : ViewBinding> bindCommon(hudBinding: HudBinding<T>,
                                             bindingScores: HudV2CommonGamePostStateScoresBinding,
                                             bindingCommonPostState: GameDetailsHudV2GameCommonPostStateBinding?,
                                             bindingNameWithRank: GameDetailsHudV2TeamNameWithRankBinding,
                                             hudModel: HudModel,
                                             teamSelectedListener: TeamSelectedListener?) {
        bindScores(bindingScores, hudModel)
        bindingCommonPostState?.let { bindGameStatus(it.hudGameStatus, hudModel) }
        bindTeamInfo(bindingNameWithRank, hudModel)
        bindTeamRecord(hudBinding.commonBinding, hudModel)
        bindTeamBackground(hudBinding, hudModel, teamSelectedListener)
    }

    /**
     * Writes into the same text view that bindGameDate uses, so a state shows either the date or
     * the channels, whichever was bound last.
     */
    fun bindTvNetwork(bindingCommon: GameDetailsHudV2CommonIncludeBinding, hudModel: HudModel) {
        bindingCommon.hudV2GameDateOrTv.apply {
            bindChannelsWithMaxImageSpanHeight(this, hudModel.tvStation)
        }
    }

    private fun bindGameDate(bindingCommon: GameDetailsHudV2CommonIncludeBinding, hudModel: HudModel) {
        // capitalize() uppercases only the first character; for example, "tuesday, 7:00 PM"
        // becomes "Tuesday, 7:00 PM".
        bindingCommon.hudV2GameDateOrTv.text = hudModel.gameDate.capitalize()
    }

    /**
     * Spread leagues show each side's spread, and other leagues show the money line. The total is
     * the draw money line for soccer and the over/under for the rest.
     */
    private fun bindOdds(bindingPostGame: GameDetailsHudV2PostGameBinding, hudModel: HudModel) {
        val isSpreadOddsLeague = Constants.isOddsSpreadLeague(hudModel.leagueInt)
        val isSoccer = Constants.isSoccerLeague(hudModel.leagueInt)   //soccer

        with(hudModel) {
            val leftOdds = if (isSpreadOddsLeague) leftTeam.spreadDisplay else leftTeam.moneyLineDisplay
            val rightOdds = if (isSpreadOddsLeague) rightTeam.spreadDisplay else rightTeam.moneyLineDisplay
            val totalOdds = if (isSoccer) {
                drawMoneyLineDisplay
            } else {
                overUnderDisplay
            }

            // Odds are shown all together or not at all. For example, left "-3.5", right "+3.5"
            // and an empty total clear all three views to null.
            if (leftOdds.isEmpty() || rightOdds.isEmpty() || totalOdds.isEmpty()) {
                bindingPostGame.hudOddsLeft.text = null
                bindingPostGame.hudOddsRight.text = null
                bindingPostGame.hudOddsTotal.text = null
            } else {
                bindingPostGame.hudOddsLeft.text = leftOdds
                bindingPostGame.hudOddsRight.text = rightOdds
                bindingPostGame.hudOddsTotal.text = totalOdds
            }
        }
    }

    /**
     * Sets each side's background view from that team's primary and secondary colours and vertical
     * name. It then hands both logo views, the listener and the HUD binding to TeamLogoBindHelper.
     */
    fun <T : ViewBinding> bindTeamBackground(hudBinding: HudBinding<T>, hudModel: HudModel, teamSelectedListener: TeamSelectedListener?) {
            val leftTeam = hudModel.leftTeam
            val rightTeam = hudModel.rightTeam
        with(hudBinding.commonBinding) {
            leftTeamBackgroundView.setTeamInfo(leftTeam.primaryColor, leftTeam.secondaryColor, leftTeam.verticalTeamName, false, 0, 0)
            rightTeamBackgroundView.setTeamInfo(rightTeam.primaryColor, rightTeam.secondaryColor, rightTeam.verticalTeamName, false, 0, 1)
        }

            with(hudBinding.commonBinding) {
                TeamLogoBindHelper.bindHudTeamLogos(hudLeftTeamLogo, hudRightTeamLogo, hudModel, teamSelectedListener, hudBinding)
            }
    }

    fun bindGameStatus(textView: TextView, hudModel: HudModel) {
        textView.text = hudModel.gameStatus
    }

    /**
     * A null score becomes empty text, so a score of 0 shows "0" while a missing score shows
     * nothing.
     */
    fun bindScores(bindingScores: HudV2CommonGamePostStateScoresBinding, hudModel: HudModel) {
        val leftTeam = hudModel.leftTeam
        val rightTeam = hudModel.rightTeam

        with(bindingScores) {
            hudLeftTeamScore.text = leftTeam.score?.toString() ?: ""
            hudRightTeamScore.text = rightTeam.score?.toString() ?: ""
        }
    }

    /**
     * These views are nullable on the binding, so a layout without them is skipped silently rather
     * than failing.
     */
    fun bindTeamInfo(bindingNameWithRank: GameDetailsHudV2TeamNameWithRankBinding, hudModel: HudModel) {
        val leftTeam = hudModel.leftTeam
        val rightTeam = hudModel.rightTeam

        bindingNameWithRank.hudV2LeftTeamFullName?.text = leftTeam.formattedName
        bindingNameWithRank.hudV2LeftTeamRankOrSeed?.text = leftTeam.formattedRankOrSeed
        bindingNameWithRank.hudV2RightTeamFullName?.text = rightTeam.formattedName
        bindingNameWithRank.hudV2RightTeamRankOrSeed?.text = rightTeam.formattedRankOrSeed
    }

    /**
     * An empty record hides its view with GONE so it takes no space; the text is still assigned in
     * both cases.
     */
    fun bindTeamRecord(bindingCommon: GameDetailsHudV2CommonIncludeBinding, hudModel: HudModel) {
        val leftTeam = hudModel.leftTeam
        val rightTeam = hudModel.rightTeam
        with(bindingCommon) {
            hudV2LeftTeamRecord.apply {
                visibility = if (leftTeam.record.isEmpty()) View.GONE else View.VISIBLE
                text = leftTeam.record
            }
            hudV2RightTeamRecord.apply {
                visibility = if (rightTeam.record.isEmpty()) View.GONE else View.VISIBLE
                text = rightTeam.record
            }
        }
    }

    /**
     * When connected, the animation is set to loop without end, started and shown. Otherwise it is
     * cancelled and hidden with GONE.
     */
    fun bindTorqAnimation(bindingCommonPostState: GameDetailsHudV2GameCommonPostStateBinding, isConnected: Boolean) {
        bindingCommonPostState.hudGameLiveTorqAnimator.apply {
            if (isConnected) {
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
                visibility = View.VISIBLE
            } else {
                cancelAnimation()
                visibility = View.GONE
            }
        }
    }

}
