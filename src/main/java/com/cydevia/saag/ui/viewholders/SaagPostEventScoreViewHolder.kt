/*
 * Shows a score cell for a finished or live event, binding a SaagPostEventScoreModel into the same
 * saag_postevent_cell layout that the mid-event holder uses. Each bind call rebinds the whole
 * cell: the league and team text and the status, then the winner indicators and score colours by
 * league side, then the choice between the live group and the highlights button. The click
 * listeners are set once in init and read boundModel, so they do nothing until bind has run.
 * Highlights and live clicks fire only when the model fields they need are present.
 */
package com.cydevia.saag.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.leaguesections.news.viewmodels.AAGType
import com.cydevia.saag.ui.SaagClickListener
import com.cydevia.saag.ui.model.SaagPostEventScoreModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SaagPosteventCellBinding

class SaagPostEventScoreViewHolder(parent: ViewGroup, private val saagClickListener: SaagClickListener?) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {

    companion object {
        /**
         * The view type value is the layout resource id itself.
         */
        val type = R.layout.saag_postevent_cell
        private val layout = R.layout.saag_postevent_cell
    }

    private val binding = SaagPosteventCellBinding.bind(itemView)
    private var boundModel: SaagPostEventScoreModel? = null // stored so that we can pass it back to the click listener

    /**
     * The dark or light pulse is chosen only here, so a holder keeps the theme it was created
     * under.
     */
    init {
        // update lottie animator for appropriate theme
        if (Configuration.isDarkTheme()) {
            binding.liveAnimator.setAnimation(R.raw.live_pulse_dark_lottie)
        } else {
            binding.liveAnimator.setAnimation(R.raw.live_pulse_light_lottie)
        }
        binding.root.setOnClickListener {
            boundModel?.let { model ->
                saagClickListener?.onScoreCellClicked(model.scoreboardGame, model.aagType, model.taagTeamIdFocus.orEmpty())
            }
        }
        binding.highlightsCta.setOnClickListener {
            // All three values reach the block as non-null, so a game without a highlightsVideo
            // sends no highlights click.
            SafeLet.safeLet(boundModel?.aagType, boundModel?.scoreboardGame?.highlightsVideo, boundModel?.scoreboardGame) { aagType, video, scoreboardGame ->
                saagClickListener?.onHighlightsClicked(aagType, video, scoreboardGame)
            }
        }
        binding.liveVideoCta.setOnClickListener {
            // A model without eventData sends no live-stream click.
            SafeLet.safeLet(boundModel, boundModel?.eventData) { boundModel, eventData ->
                saagClickListener?.onLiveStreamClicked(boundModel.aagType, eventData, boundModel.scoreboardGame)
            }
        }
    }

    /**
     * Binds everything that needs to be bound
     */
    fun bind(saagScoreCell: SaagPostEventScoreModel) {
        // This runs on every bind, so each rebind of a SAAG cell reports an impression again.
        if (saagScoreCell.aagType == AAGType.SAAG) saagClickListener?.trackSaagSectionImpression()

        // Stored before any view is touched so that the click listeners always act on the model
        // shown last.
        boundModel = saagScoreCell
        val context = binding.root.context

        binding.leagueName.text = saagScoreCell.leagueDisplayShortName
        binding.teamsPlaying.text = saagScoreCell.getTeamsPlayingDisplay(binding.root.context)

        // This visibility is provisional. The live check at the end of bind sets highlightsCta
        // again and hides it for a live event even when a highlight exists.
        binding.highlightsCta.setVisibleOrGone(saagScoreCell.hasHighlight())

        binding.status.setTextOrGone(saagScoreCell.getGameStatusText(binding.root.context))

        bindCommonPostStart(saagScoreCell, binding)
        bindEventStatus(saagScoreCell, binding.gameStatus)
        // In soccer the home side is on the left, so the left indicator follows the home winner.
        // In other leagues the sides are mirrored.
        if (Constants.isSoccerLeague(saagScoreCell.leagueCode)) {

            binding.leftSideWinnerIndicator.setVisibleOrGone(saagScoreCell.isHomeWinner())
            binding.rightSideWinnerIndicator.setVisibleOrGone(saagScoreCell.isAwayWinner())

            // The losing side's score gets the disabled text colour and the winner's score gets
            // the primary colour. isHomeWinner is checked first, so it decides if both report
            // true. Every branch sets both colours, so a recycled view keeps no stale colour.
            when {
                saagScoreCell.isHomeWinner() -> {
                    binding.rightSideScore.setTextColor(
                        ArrowheadThemeUtils.getColor(
                            context,
                            R.attr.app_disabled_text_color
                        )
                    )
                    binding.leftSideScore.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
                }
                saagScoreCell.isAwayWinner() -> {
                    binding.rightSideScore.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
                    binding.leftSideScore.setTextColor(
                        ArrowheadThemeUtils.getColor(
                            context,
                            R.attr.app_disabled_text_color
                        )
                    )
                }
                else -> { //null case for tie games and pre/mid games
                    binding.leftSideScore.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
                    binding.rightSideScore.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
                }
            }
        } else {
            // Outside soccer the away team is on the left. For example, an away win shows the left
            // indicator and leaves the right score in the disabled colour.
            binding.leftSideWinnerIndicator.setVisibleOrGone(saagScoreCell.isAwayWinner())
            binding.rightSideWinnerIndicator.setVisibleOrGone(saagScoreCell.isHomeWinner())

            when {
                saagScoreCell.isHomeWinner() -> {
                    binding.leftSideScore.setTextColor(
                        ArrowheadThemeUtils.getColor(
                            context,
                            R.attr.app_disabled_text_color
                        )
                    )
                    binding.rightSideScore.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
                }
                saagScoreCell.isAwayWinner() -> {
                    binding.leftSideScore.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
                    binding.rightSideScore.setTextColor(
                        ArrowheadThemeUtils.getColor(
                            context,
                            R.attr.app_disabled_text_color
                        )
                    )
                }
                else -> { //null case for tie games and pre/mid games
                    binding.rightSideScore.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
                    binding.leftSideScore.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
                }
            }
        }

        // Update the views
        // If this item has live video, show that ui
        if (saagScoreCell.eventData?.isLive == true) {
            showLive()
            binding.highlightsCta.visibility = View.GONE
        } else if (saagScoreCell.hasHighlight()) {
            // post game with highlights video available
            hideLive()

            binding.highlightsCta.visibility = View.VISIBLE
        } else {
            hideLive()
            binding.highlightsCta.visibility = View.GONE
        }

    }

    private fun showLive() {
        // display the loader and start it
        binding.liveAnimator.playAnimation()
        binding.liveGroup.visibility = View.VISIBLE
    }

    private fun hideLive() {
        suspendLiveAnimation()
        binding.liveGroup.visibility = View.GONE
    }

    /**
     * Public so that callers can stop the pulse without hiding the live group. hideLive also
     * pauses through it.
     */
    fun suspendLiveAnimation() {
        binding.liveAnimator.pauseAnimation()
    }

}
