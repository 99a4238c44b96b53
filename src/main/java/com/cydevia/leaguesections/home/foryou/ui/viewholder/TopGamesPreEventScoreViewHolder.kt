/*
 * Binds one pre-event game to a compact score cell inside a top-games list: team logos, league,
 * start time, TV network, a live badge and a comment count. The click listeners are set once, in
 * init. They read the model that is bound at click time, so one holder keeps working across
 * recycling and rebinding. bind() works out which of the network, start time, live badge and
 * separator dot to show, then hands logos, status and comments to shared binder functions. Callers
 * can pause the live animation with suspendLiveAnimation() without rebinding.
 */
package com.cydevia.leaguesections.home.foryou.ui.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.leaguesections.news.viewmodels.AAGType
import com.cydevia.saag.ui.SaagClickListener
import com.cydevia.saag.ui.model.SaagPreEventScoreModel
import com.cydevia.saag.ui.viewholders.bindEventStatus
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TopGamesPreeventCellBinding

class TopGamesPreEventScoreViewHolder(
    parent: ViewGroup,
    private val saagClickListener: SaagClickListener?
) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            layout, parent, false
        )
    ) {
    private val binding: TopGamesPreeventCellBinding
    /**
     * Latest model passed to bind(); null until the first bind, so a click before then does
     * nothing.
     */
    private var boundModel: SaagPreEventScoreModel? = null

    init {
        binding = TopGamesPreeventCellBinding.bind(itemView)

        // Initialize the LottieAnimationView based on the current theme
        if (Configuration.isDarkTheme()) {
            // The animation is picked once per holder, from the theme at construction time, not on
            // every bind.
            binding.liveAnimator.setAnimation(R.raw.live_pulse_dark_lottie)
        } else {
            binding.liveAnimator.setAnimation(R.raw.live_pulse_light_lottie)
        }

        binding.root.setOnClickListener {
            // A null team focus id is sent to the listener as an empty string.
            boundModel?.let { model ->
                saagClickListener?.onScoreCellClicked(
                    model.scoreboardGame,
                    model.aagType,
                    model.taagTeamIdFocus.orEmpty()
                )
            }
        }

        binding.liveVideoCta.setOnClickListener {
            // The listener fires only when the cell is bound and that model has eventData, which
            // is the video passed to onLiveStreamClicked.
            SafeLet.safeLet(boundModel, boundModel?.eventData) { nonNullBoundModel, video ->
                saagClickListener?.onLiveStreamClicked(
                    nonNullBoundModel.aagType,
                    video,
                    nonNullBoundModel.scoreboardGame
                )
            }
        }
    }

    fun bind(saagScoreCell: SaagPreEventScoreModel) {
        // For SAAG cells, an impression is reported on every bind, including rebinds of a recycled
        // holder.
        if (saagScoreCell.aagType == AAGType.SAAG) saagClickListener?.trackSaagSectionImpression()
        boundModel = saagScoreCell
        val gradientDrawable = binding.horizontalGradient.drawable as? GradientDrawable
        gradientDrawable?.apply {
            // mutate() gives this view its own drawable state, so setting orientation and colors
            // does not recolour other views that share the same gradient resource.
            mutate()
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            colors = saagScoreCell.backgroundGradientColorArray
        }
        // Determine visibilities and logos that need to be set that need logic to be determine. The simpler items are
        // taken care at the bottom of this method.
        val isLive = saagScoreCell.eventData?.isLive ?: false
        // The network shows only for a game that is not live, has eventStatus 0 and has non-empty
        // station text.
        val showTvNetwork = !isLive && saagScoreCell.eventStatus == 0
                && (saagScoreCell.getTvStationsWithImagesIfNeeded().length > 0)
        val startTimeDisplay: String? = saagScoreCell.getStartTimeDisplay()
        // TAAG cells show any non-empty start time. Other types show it only when eventStatus is
        // 0, so a SAAG cell with status 1 hides it even when the text exists.
        val showStartTime = if (saagScoreCell.aagType == AAGType.TAAG) {
            !startTimeDisplay.isNullOrEmpty()
        } else if (saagScoreCell.eventStatus == 0) {
            !startTimeDisplay.isNullOrEmpty()
        } else {
            false
        }
        binding.tvNetwork.text = saagScoreCell.getTvStationsWithImagesIfNeeded()
        binding.tvNetwork.setVisibleOrGone(showTvNetwork)
        if (isLive) {
            showLive()
        } else {
            hideLive()
        }
        binding.startTime.text = saagScoreCell.getStartTimeDisplay()
        binding.startTime.setVisibleOrGone(showStartTime)
        // The dot sits between the live badge or network and the start time. For example, a live
        // game with a start time shows it, but a game that is not live, has no network and has a
        // start time hides it.
        binding.networkAndTimeSeparatorDot.setVisibleOrGone((isLive || showTvNetwork) && showStartTime)
        binding.teamsPlaying.text =
            saagScoreCell.getTeamsPlayingDisplay(binding.teamsPlaying.context)
        binding.leagueName.text = saagScoreCell.leagueDisplayShortName
        val leftTeamLogo: String?
        val rightTeamLogo: String?
        if (Constants.isSoccerLeague(saagScoreCell.leagueCode)) {
            leftTeamLogo = saagScoreCell.homeTeamLogoUrl
            binding.leftTeamFavoriteIcon.setVisibleOrGone(saagScoreCell.isHomeFavorite)
            rightTeamLogo = saagScoreCell.awayTeamLogoUrl
            binding.rightTeamFavoriteIcon.setVisibleOrGone(saagScoreCell.isAwayFavorite)
        } else {
            leftTeamLogo = saagScoreCell.awayTeamLogoUrl
            binding.leftTeamFavoriteIcon.setVisibleOrGone(saagScoreCell.isAwayFavorite)
            rightTeamLogo = saagScoreCell.homeTeamLogoUrl
            binding.rightTeamFavoriteIcon.setVisibleOrGone(saagScoreCell.isHomeFavorite)
        }
        bindEventStatus(saagScoreCell, binding.gameStatus)
        bindTopGamesTeamLogos(
            leftTeamLogo,
            binding.leftSideTeamLogo,
            saagScoreCell.logoSignature,
            binding.leftSideTeamGenericLogoContainer,
            saagScoreCell.leftTeamGenericLogoText
        )
        bindTopGamesTeamLogos(
            rightTeamLogo,
            binding.rightSideTeamLogo,
            saagScoreCell.logoSignature,
            binding.rightSideTeamGenericLogoContainer,
            saagScoreCell.rightTeamGenericLogoText
        )
        bindTopGamesCommentCount(saagScoreCell.gameCommentInfo, binding.commentCount)
    }

    private fun showLive() {
        binding.liveAnimator.playAnimation()
        binding.liveGroup.visibility = View.VISIBLE
    }

    private fun hideLive() {
        // The animation is paused, not reset, so the next showLive() resumes it.
        suspendLiveAnimation()
        binding.liveGroup.visibility = View.GONE
    }

    /**
     * Public so callers can pause it outside bind(). It only pauses and does not hide liveGroup.
     */
    fun suspendLiveAnimation() {
        binding.liveAnimator.pauseAnimation()
    }

    companion object {

        /**
         * layout is used for inflation; type holds the same resource id for outside use.
         */
        @LayoutRes
        private val layout: Int = R.layout.top_games_preevent_cell

        @LayoutRes
        val type: Int = R.layout.top_games_preevent_cell
    }
}
