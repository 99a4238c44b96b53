/*
 * Shows a baseball game that is in progress or delayed in the event cell: league, teams, status,
 * scores, base runners and a live indicator. The constructor chooses the light or dark live
 * animation, inflates the bases view into the sport-extra slot and wires clicks for the cell and
 * the live video button. bind either redraws everything through fullBind, which also records the
 * model for the click handlers, or redraws only the parts flagged by team diff payloads. Clicks do
 * nothing until a first full bind.
 */
package com.cydevia.saag.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Configuration
import com.cydevia.leaguesections.scores.ui.diffpayloads.BaseTeamDiffPayload
import com.cydevia.leaguesections.scores.ui.diffpayloads.BaseballDiffPayload
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cydevia.saag.ui.SaagClickListener
import com.cydevia.saag.ui.model.SaagMidEventMlbScoreModel
import com.cydevia.saag.ui.model.SaagMidEventScoreModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SaagPosteventCellBinding
import com.cysario.sclib.databinding.ScoreboardBaseballIndViewBinding

class SaagMidEventMlbScoreViewHolder(
    parent: ViewGroup, private val saagClickListener: SaagClickListener?
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {

    private val binding: SaagPosteventCellBinding = SaagPosteventCellBinding.bind(itemView)
    /**
     * Declared without an initializer because init assigns it after inflating the bases view.
     */
    private val basesBinding: ScoreboardBaseballIndViewBinding

    /**
     * Base colours: an occupied base uses the accent colour, an empty base the border colour, and
     * an occupied base while eventStatus is 3 the disabled colour.
     */
    val occupied = ArrowheadThemeUtils.getAccentColor(itemView.context)
    val unoccupied = ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_border_color)
    val delayedOccupied = ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_utility_disabled)

    /**
     * Only fullBind sets this, so after payload-only binds the click handlers still use the model
     * from the last full bind.
     */
    private var boundModel: SaagMidEventScoreModel? = null

    /*
    Applies partial updates delivered as diff payloads; without any, the whole cell is bound.
    */
    fun bind(
        saagScoreCell: SaagMidEventMlbScoreModel,
        payloads: List<Any>
    ) {
        // The impression is reported on every bind, full or partial.
        saagClickListener?.trackSaagSectionImpression()
        // Payloads of other types are ignored. With none left, for example on an empty list, the
        // whole cell is redrawn.
        val dataPayloads = payloads.filterIsInstance<BaseTeamDiffPayload>()
        if (dataPayloads.isEmpty()) {
            fullBind(saagScoreCell)
            return
        }
        // Each payload redraws only the sections it flags. A top-status change also redraws the
        // bases, and runner changes are read only from baseball payloads.
        for (payload in dataPayloads) {
            if (payload.isScore) {
                bindScore(saagScoreCell)
            }
            if (payload.isTopStatus) {
                bindStatus(saagScoreCell)
                bindBases(saagScoreCell)
            }
            if (payload is BaseballDiffPayload && payload.isRunners) {
                bindBases(saagScoreCell)
            }
            if (payload.isEventStatus) {
                bindEventStatus(saagScoreCell, binding.gameStatus)
            }
        }
    }

    private fun fullBind(saagScoreCell: SaagMidEventScoreModel) {
        boundModel = saagScoreCell
        // The post-event layout's winner indicators and highlights button are always hidden in
        // this cell.
        binding.leftSideWinnerIndicator.isVisible = false
        binding.rightSideWinnerIndicator.isVisible = false
        binding.highlightsCta.isVisible = false
        binding.leagueName.text = saagScoreCell.leagueDisplayShortName
        binding.teamsPlaying.text = saagScoreCell.getTeamsPlayingDisplay(binding.root.context)
        bindStatus(saagScoreCell)
        bindCommonPostStart(saagScoreCell, binding)
        bindBases(saagScoreCell)
        bindEventStatus(saagScoreCell, binding.gameStatus)
        val eventData = saagScoreCell.eventData
        // Comparing with true treats a null eventData as not live.
        if (eventData?.isLive == true) {
            showLive()
        } else {
            hideLive()
        }
    }

    private fun showLive() {
        binding.liveAnimator.playAnimation()
        binding.liveGroup.visibility = View.VISIBLE
    }

    private fun hideLive() {
        suspendLiveAnimation()
        binding.liveGroup.visibility = View.GONE
    }

    /**
     * This only pauses the animation; showLive restarts it on the next full bind with live data.
     */
    fun suspendLiveAnimation() {
        binding.liveAnimator.pauseAnimation()
    }

    private fun bindBases(saagScoreCell: SaagMidEventScoreModel) {
        // For a game that is not baseball, the bases view is left as it was.
        val game = (saagScoreCell.scoreboardGame as? ScoreboardBaseballGame) ?: return
        // event status 3: bases stay shown in the delayed colour
        val showBases = game.isInningActive() || saagScoreCell.eventStatus == 3
        // Example: with eventStatus 3 and runners on first and third, bases 1 and 3 take the
        // disabled colour and base 2 the border colour.
        val selectedColor = if (saagScoreCell.eventStatus == 3) {
            delayedOccupied
        } else {
            occupied
        }
        basesBinding.root.setVisibleOrGone(showBases)
        basesBinding.baseView1.setColorFilter(if (game.getBaseOccupied(1)) selectedColor else unoccupied)
        basesBinding.baseView2.setColorFilter(if (game.getBaseOccupied(2)) selectedColor else unoccupied)
        basesBinding.baseView3.setColorFilter(if (game.getBaseOccupied(3)) selectedColor else unoccupied)
    }

    private fun bindScore(saagScoreCell: SaagMidEventScoreModel) {
        binding.rightSideScore.setTextOrGone(saagScoreCell.homeScore)
        binding.leftSideScore.setTextOrGone(saagScoreCell.awayScore)
    }

    private fun bindStatus(saagScoreCell: SaagMidEventScoreModel) {
        // Status 3 shows midGameStatus in the tertiary text colour; any other status shows
        // gameStatus in the accent colour.
        if (saagScoreCell.eventStatus == 3) {
            binding.status.setTextColor(ArrowheadThemeUtils.getTextColorTertiary(binding.root.context))
            binding.status.text = saagScoreCell.midGameStatus
        } else {
            binding.status.setTextColor(ArrowheadThemeUtils.getAccentColor(binding.root.context))
            binding.status.text = saagScoreCell.gameStatus
        }
    }

    init {
        if (Configuration.isDarkTheme()) {
            binding.liveAnimator.setAnimation(R.raw.live_pulse_dark_lottie)
        } else {
            binding.liveAnimator.setAnimation(R.raw.live_pulse_light_lottie)
        }
        binding.root.setOnClickListener {
            boundModel?.let {
                // A null team focus is passed as an empty string.
                saagClickListener?.onScoreCellClicked(it.scoreboardGame, it.aagType, it.taagTeamIdFocus.orEmpty())
            }
         }
        // The bases view is inflated unattached, then added to the frame with wrap-content width
        // and a fixed height taken from a dimension resource.
        val baseBallBinding = ScoreboardBaseballIndViewBinding
           .inflate( LayoutInflater.from(itemView.context), binding.midEventSportExtra, false)
        basesBinding = ScoreboardBaseballIndViewBinding.bind(baseBallBinding.root)
        binding.midEventSportExtra.addView(
            baseBallBinding.root, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                itemView.context.resources.getDimensionPixelSize(R.dimen.saag_mlb_bases_height))
        )
        binding.midEventSportExtra.visibility = View.VISIBLE
        binding.liveVideoCta.setOnClickListener {
            // Runs only when both the bound model and its eventData are non-null; eventData is
            // passed as the video.
            SafeLet.safeLet(boundModel, boundModel?.eventData) { nonNullBoundModel, video ->
                saagClickListener?.onLiveStreamClicked(
                    nonNullBoundModel.aagType, video, nonNullBoundModel.scoreboardGame
                )
            }

        }
    }

    companion object {
        private val layout = R.layout.saag_postevent_cell
        /**
         * The type is an id generated at runtime rather than the layout id, fixed once when the
         * companion is initialised.
         */
        val type = View.generateViewId()
    }
}
