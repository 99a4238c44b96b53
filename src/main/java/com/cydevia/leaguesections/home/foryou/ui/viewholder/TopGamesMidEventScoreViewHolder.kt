/*
 * Binds an in-progress game cell for a RecyclerView, inflating the shared post-event cell layout
 * and filling it from a SaagMidEventScoreModel. bind either does a full bind or applies only the
 * parts flagged by BaseTeamDiffPayload entries. A full bind stores the model for the click
 * listeners and sets the live state, league, teams, status and event status. The click listeners
 * are registered once in init and read the stored model at click time, so they act on whichever
 * game was last fully bound. The live pulse animation plays only while the game is live; it is
 * paused otherwise, or through suspendLiveAnimation.
 */
package com.cydevia.leaguesections.home.foryou.ui.viewholder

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
import com.cydevia.saag.ui.viewholders.bindEventStatus
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TopGamesPosteventCellBinding

class TopGamesMidEventScoreViewHolder(
    parent: ViewGroup,
    private val saagClickListener: SaagClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.top_games_postevent_cell
        /**
         * This id is generated at class load rather than taken from the layout id. That keeps this
         * view type different from TopGamesPostEventScoreViewHolder.type even though both holders
         * inflate the same layout.
         */
        val type = View.generateViewId()
    }

    private val binding = TopGamesPosteventCellBinding.bind(itemView)
    /**
     * Only fullBind sets this; payload-only binds leave it unchanged. It stays null until the
     * first full bind, and until then cell clicks do nothing.
     */
    private var boundModel: SaagMidEventScoreModel? = null

    init {
        // The theme is read once per holder, so the pulse asset does not follow a later theme
        // change until new holders are created.
        if (Configuration.isDarkTheme()) {
            binding.liveAnimator.setAnimation(R.raw.live_pulse_dark_lottie)
        } else {
            binding.liveAnimator.setAnimation(R.raw.live_pulse_light_lottie)
        }
        binding.root.setOnClickListener {
            boundModel?.let { saagScoreModel ->
                saagClickListener?.onScoreCellClicked(
                    saagScoreModel.scoreboardGame,
                    saagScoreModel.aagType,
                    saagScoreModel.taagTeamIdFocus.orEmpty())
            }
        }
        binding.liveVideoCta.setOnClickListener {
            // The live stream callback is reached only through SafeLet with both the bound model
            // and its eventData, and the eventData is passed on as the stream.
            SafeLet.safeLet(boundModel, boundModel?.eventData) { nonNullBoundModel, video ->
                saagClickListener?.onLiveStreamClicked(
                    nonNullBoundModel.aagType,
                    video,
                    nonNullBoundModel.scoreboardGame
                )
            }
        }
    }

    /**
     * Binds given [saagScoreCell] model (and payloads) to the view
     */
    fun bind(saagScoreCell: SaagMidEventScoreModel, payloads: List<Any>) {

        // This runs on every bind, including payload-only updates, so one SAAG cell can report
        // several impressions.
        if (saagScoreCell.aagType == AAGType.SAAG) {
            saagClickListener?.trackSaagSectionImpression()
        }

        bindTopGamesCommentCount(saagScoreCell.gameCommentInfo, binding.commentCount)

        // Payloads of any other type are ignored. An empty list, or one with no
        // BaseTeamDiffPayload, causes a full rebind. With several payloads, the flags of each one
        // are applied in turn, so the same part may be rebound more than once.
        val baseTeamPayloads = payloads.filterIsInstance<BaseTeamDiffPayload>()
        if (baseTeamPayloads.isEmpty()) {
            fullBind(saagScoreCell)
        } else {
            baseTeamPayloads.forEach { payload ->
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
     * Perform full binding of the [saagScoreCell] model to the view
     */
    private fun fullBind(saagScoreCell: SaagMidEventScoreModel) {
        boundModel = saagScoreCell
        // Winner indicators and the highlights button are always hidden here. Resetting them also
        // clears any state left by an earlier use of this recycled view.
        binding.leftSideWinnerIndicator.visibility = View.GONE
        binding.rightSideWinnerIndicator.visibility = View.GONE
        binding.highlightsCta.visibility = View.GONE

        if (saagScoreCell.eventData?.isLive == true) {
            showLive()
        } else {
            hideLive()
        }

        binding.leagueName.text = saagScoreCell.leagueDisplayShortName
        binding.teamsPlaying.text = saagScoreCell.getTeamsPlayingDisplay(binding.teamsPlaying.context)

        bindStatus(saagScoreCell)
        bindCommonPostStart(saagScoreCell, binding)
        bindEventStatus(saagScoreCell, binding.gameStatus)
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
     * This is public so code holding the holder can pause the pulse without rebinding; hideLive
     * also calls it.
     */
    fun suspendLiveAnimation() {
        binding.liveAnimator.pauseAnimation()
    }

    /**
     * Bind team scores
     */
    private fun bindScore(saagScoreCell: SaagMidEventScoreModel) {
        // Soccer puts home on the left and away on the right, and other leagues swap the sides.
        // For example, with home 3 and away 1 outside soccer, the right shows 3 and the left shows
        // 1.
        val isSoccerGame = Constants.isSoccerLeague(saagScoreCell.leagueCode)

        if (isSoccerGame) {
            binding.leftSideScore.setTextOrGone(saagScoreCell.homeScore)
            binding.rightSideScore.setTextOrGone(saagScoreCell.awayScore)
        } else {
            binding.rightSideScore.setTextOrGone(saagScoreCell.homeScore)
            binding.leftSideScore.setTextOrGone(saagScoreCell.awayScore)
        }
    }

    /**
     * Bind game status
     */
    private fun bindStatus(saagScoreCell: SaagMidEventScoreModel) {
        // Note that what we consider "Mid-Game" is actually status of 3 so we use that here
        if (saagScoreCell.eventStatus == 3) {
            binding.status.text = saagScoreCell.midGameStatus
        } else {
            binding.status.text = saagScoreCell.gameStatus
        }
    }
}
