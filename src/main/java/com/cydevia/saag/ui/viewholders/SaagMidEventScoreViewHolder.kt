/*
 * Shows a score cell for an event that has started but not finished, binding a
 * SaagMidEventScoreModel into the saag_postevent_cell layout. RecyclerView calls bind with its
 * payloads. With no BaseTeamDiffPayload it does a full bind; otherwise it refreshes only the
 * score, status or event-status parts that each payload flags. The click listeners are set once in
 * init and read boundModel, which only fullBind assigns, so clicks do nothing before the first
 * full bind.
 */
package com.cydevia.saag.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.leaguesections.news.viewmodels.AAGType
import com.cydevia.leaguesections.scores.ui.diffpayloads.BaseTeamDiffPayload
import com.cydevia.saag.ui.SaagClickListener
import com.cydevia.saag.ui.model.SaagMidEventScoreModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SaagPosteventCellBinding

class SaagMidEventScoreViewHolder(parent: ViewGroup, private val saagClickListener: SaagClickListener?) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        /**
         * Generated once when the companion loads, so every holder of this class shares one view
         * type value that differs from other ids returned by View.generateViewId.
         */
        val type = View.generateViewId()
        private val layout = R.layout.saag_postevent_cell
    }

    private val binding = SaagPosteventCellBinding.bind(itemView)
    private var boundModel: SaagMidEventScoreModel? = null // stored so that we can pass it back to the click listener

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
        binding.liveVideoCta.setOnClickListener {
            // The block gets both values as non-null, so a model without eventData sends no
            // live-stream click.
            SafeLet.safeLet(boundModel, boundModel?.eventData) { boundModel, eventData ->
                saagClickListener?.onLiveStreamClicked(boundModel.aagType, eventData, boundModel.scoreboardGame)
            }
        }
    }

    /**
     * Binds the view.  If there are [BaseTeamDiffPayload]s then only the items in the payload
     * will get bound, otherwise it does a full bind.
     */
    fun bind(saagScoreCell: SaagMidEventScoreModel, payloads: List<Any>) {
        // This runs on every bind, including partial ones, so each payload refresh of a SAAG cell
        // also reports an impression.
        if (saagScoreCell.aagType == AAGType.SAAG) saagClickListener?.trackSaagSectionImpression()

        // Payloads of other types are ignored, so a list holding only those leads to a full bind.
        val diffPayloads = payloads.filterIsInstance(BaseTeamDiffPayload::class.java)

        if (diffPayloads.isEmpty()) {
            fullBind(saagScoreCell)
        } else {
            // The flags are independent, so one payload can refresh all three parts. Partial binds
            // leave boundModel unchanged.
            diffPayloads.forEach { payload: BaseTeamDiffPayload ->
                if (payload.isScore) {
                    bindScore(saagScoreCell)
                }
                if (payload.isTopStatus) {
                    bindStatus(saagScoreCell)
                }
                if (payload.isEventStatus) {
                    bindEventStatus(saagScoreCell, binding.gameStatus)
                }
            }
        }
    }

    /**
     * Binds everything that needs to be bound
     */
    private fun fullBind(saagScoreCell: SaagMidEventScoreModel) {
        boundModel = saagScoreCell

        // Winner indicators and highlights are always hidden here because the finished-event
        // holder uses the same layout, and a recycled view may still show them.
        binding.leftSideWinnerIndicator.visibility = View.GONE
        binding.rightSideWinnerIndicator.visibility = View.GONE
        binding.highlightsCta.visibility = View.GONE
        if (saagScoreCell.eventData?.isLive == true) {
            showLive()
        } else {
            hideLive()
        }

        binding.leagueName.text = saagScoreCell.leagueDisplayShortName
        binding.teamsPlaying.text = saagScoreCell.getTeamsPlayingDisplay(binding.root.context)

        bindStatus(saagScoreCell)
        bindCommonPostStart(saagScoreCell, binding)
        bindEventStatus(saagScoreCell, binding.gameStatus)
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

    private fun bindScore(saagScoreCell: SaagMidEventScoreModel) {
        // Soccer puts the home score on the left and other leagues put it on the right. For
        // example, home 3 and away 1 in a non-soccer league shows 1 on the left and 3 on the
        // right.
        if (Constants.isSoccerLeague(saagScoreCell.leagueCode)) {
            binding.leftSideScore.setTextOrGone(saagScoreCell.homeScore)
            binding.rightSideScore.setTextOrGone(saagScoreCell.awayScore)
        } else {
            binding.rightSideScore.setTextOrGone(saagScoreCell.homeScore)
            binding.leftSideScore.setTextOrGone(saagScoreCell.awayScore)
        }
    }

    private fun bindStatus(saagScoreCell: SaagMidEventScoreModel) {
        // An eventStatus of 3 shows midGameStatus in the tertiary colour. Any other value shows
        // gameStatus in the accent colour.
        if (saagScoreCell.eventStatus == 3) {
            binding.status.setTextColor(ArrowheadThemeUtils.getTextColorTertiary(binding.root.context))
            binding.status.text = saagScoreCell.midGameStatus
        } else {
            binding.status.setTextColor(ArrowheadThemeUtils.getAccentColor(binding.root.context))
            binding.status.text = saagScoreCell.gameStatus
        }
    }

}
