/*
 * Renders one pre-event score cell for an AAGType-tagged model. The constructor inflates the cell,
 * picks the live-pulse animation by theme and installs the click handlers once, and bind fills the
 * views for each model it receives. The handlers read boundModel at click time, so after recycling
 * they report whichever model was bound last, and they do nothing before the first bind. Inside
 * bind, the live flag, eventStatus and aagType decide whether the network, start time, separator
 * dot and live group are shown, while suspendLiveAnimation lets callers pause the pulse without
 * hiding it.
 */
package com.cydevia.saag.ui.viewholders

import com.cydevia.leaguesections.home.foryou.ui.viewholder.bindTopGamesTeamLogos
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.leaguesections.news.viewmodels.AAGType
import com.cydevia.saag.ui.SaagClickListener
import com.cydevia.saag.ui.model.SaagPreEventScoreModel
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SaagPreeventCellBinding

class SaagPreEventScoreViewHolder(parent: ViewGroup, private val saagClickListener: SaagClickListener?) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = SaagPreeventCellBinding.bind(itemView)
    /**
     * Written by bind and read by both click listeners; it stays null until the first bind, so
     * earlier taps are ignored.
     */
    private var boundModel: SaagPreEventScoreModel? = null

    init {
        binding.apply {
            // The animation resource is chosen only here, so a holder keeps the pulse for the
            // theme that was active when it was created.
            if (Configuration.isDarkTheme())
                liveAnimator.setAnimation(R.raw.live_pulse_dark_lottie)
            else
                liveAnimator.setAnimation(R.raw.live_pulse_light_lottie)
            root.setOnClickListener {
                boundModel?.let {
                    saagClickListener?.onScoreCellClicked(
                        it.scoreboardGame,
                        it.aagType,
                        it.taagTeamIdFocus.orEmpty()
                    )
                }
            }
            liveVideoCta.setOnClickListener {
                // The stream callback fires only when both the model and its eventData are
                // non-null; otherwise the tap is dropped.
                SafeLet.safeLet(boundModel, boundModel?.eventData) { viewModel, eventData ->
                    saagClickListener?.onLiveStreamClicked(
                        viewModel.aagType,
                        eventData,
                        viewModel.scoreboardGame
                    )
                }
            }
        }
    }

    fun bind(saagScoreCell: SaagPreEventScoreModel) {
        if (saagScoreCell.aagType == AAGType.SAAG) {
            // This runs on every bind of a SAAG model, so a recycled cell that is rebound reports
            // the impression again.
            saagClickListener?.trackSaagSectionImpression()
        }
        boundModel = saagScoreCell
        // A null eventData counts as not live.
        val isLive = saagScoreCell.eventData?.isLive == true
        // Example: a live event never shows the network, while a non-live event with eventStatus 0
        // and at least one station does.
        val showTvNetwork = !isLive &&
                saagScoreCell.eventStatus == 0 &&
                saagScoreCell.getTvStationsWithImagesIfNeeded().isNotEmpty()
        // TAAG cells show any non-empty start time whatever the eventStatus, while other types
        // also need eventStatus 0; an SAAG cell with eventStatus 1 hides its time.
        val showStartTime = when (saagScoreCell.aagType) {
            AAGType.TAAG -> !saagScoreCell.getStartTimeDisplay().isNullOrEmpty()
            else -> saagScoreCell.eventStatus == 0 &&
                    !saagScoreCell.getStartTimeDisplay().isNullOrEmpty()
        }
        binding.tvNetwork.text = saagScoreCell.getTvStationsWithImagesIfNeeded()
        binding.tvNetwork.setVisibleOrGone(showTvNetwork)
        if (isLive) showLive() else hideLive()
        binding.startTime.text = saagScoreCell.getStartTimeDisplay()
        binding.startTime.setVisibleOrGone(showStartTime)
        // The dot appears only between a shown start time and a shown live group or network. A
        // live event with a time shows it; a non-live event with no stations hides it.
        binding.networkAndTimeSeparatorDot.setVisibleOrGone(
            (isLive || showTvNetwork) && showStartTime
        )
        binding.teamsPlaying.text = saagScoreCell.getTeamsPlayingDisplay(binding.root.context)
        binding.leagueName.text = saagScoreCell.leagueDisplayShortName

        // For soccer, the home team is on the left and away team is on the right.
        // For all other sports, the left team is always away and right side is always home
        val leftTeamLogoUrl: String?
        val rightTeamLogoUrl: String?
        if (Constants.isSoccerLeague(saagScoreCell.leagueCode)) {
            leftTeamLogoUrl = saagScoreCell.homeTeamLogoUrl
            // Each favorite icon follows the logo on its own side, so swapping sides here must
            // swap both the URL and the favorite flag.
            binding.leftTeamFavoriteIcon.setVisibleOrGone(saagScoreCell.isHomeFavorite)
            rightTeamLogoUrl = saagScoreCell.awayTeamLogoUrl
            binding.rightTeamFavoriteIcon.setVisibleOrGone(saagScoreCell.isAwayFavorite)
        } else {
            leftTeamLogoUrl = saagScoreCell.awayTeamLogoUrl
            binding.leftTeamFavoriteIcon.setVisibleOrGone(saagScoreCell.isAwayFavorite)
            rightTeamLogoUrl = saagScoreCell.homeTeamLogoUrl
            binding.rightTeamFavoriteIcon.setVisibleOrGone(saagScoreCell.isHomeFavorite)
        }
        bindEventStatus(saagScoreCell, binding.gameStatus)
        // The logo URLs are side-resolved above, but the generic-logo text comes straight from the
        // model's left and right fields.
        bindTopGamesTeamLogos(
            leftTeamLogoUrl, binding.leftSideTeamLogo,
            saagScoreCell.logoSignature, binding.leftSideTeamGenericLogoContainer,
            saagScoreCell.leftTeamGenericLogoText
        )
        bindTopGamesTeamLogos(
            rightTeamLogoUrl, binding.rightSideTeamLogo,
            saagScoreCell.logoSignature, binding.rightSideTeamGenericLogoContainer,
            saagScoreCell.rightTeamGenericLogoText
        )
    }

    private fun showLive() {
        binding.liveAnimator.playAnimation()
        binding.liveGroup.visibility = View.VISIBLE
    }

    private fun hideLive() {
        // Pausing before hiding stops a recycled non-live cell from keeping the animation from an
        // earlier live bind running.
        suspendLiveAnimation()
        binding.liveGroup.visibility = View.GONE
    }

    /**
     * This changes no visibility; the next bind of a live model restarts the pulse through
     * showLive.
     */
    fun suspendLiveAnimation() {
        binding.liveAnimator.pauseAnimation()
    }

    companion object {
        private val layout: Int = R.layout.saag_preevent_cell
        /**
         * The layout id doubles as the view type key.
         */
        val type: Int = R.layout.saag_preevent_cell
    }
}
