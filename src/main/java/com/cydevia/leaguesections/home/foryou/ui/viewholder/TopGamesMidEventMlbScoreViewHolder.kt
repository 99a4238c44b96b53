/*
 * Shows a live baseball game in the top-games list, using the post-event cell layout plus a bases
 * view added into midEventSportExtra. The init block inflates the views, resolves the base tint
 * colors, picks the live Lottie animation for the theme and sets up the click listeners. Those
 * listeners read boundModel, which only fullBind sets, so clicks do nothing until the first full
 * bind. bind runs a full bind when no team diff payloads arrive, and otherwise updates only the
 * parts that the payload flags mark.
 */
package com.cydevia.leaguesections.home.foryou.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.scores.ui.diffpayloads.BaseTeamDiffPayload
import com.cydevia.leaguesections.scores.ui.diffpayloads.BaseballDiffPayload
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cydevia.saag.ui.SaagClickListener
import com.cydevia.saag.ui.model.SaagMidEventMlbScoreModel
import com.cydevia.saag.ui.model.SaagMidEventScoreModel
import com.cydevia.saag.ui.viewholders.bindEventStatus
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardBaseballIndViewBinding
import com.cysario.sclib.databinding.TopGamesPosteventCellBinding

/**
 * The item view is inflated from the companion's layout with attachToRoot false, as RecyclerView
 * requires.
 */
class TopGamesMidEventMlbScoreViewHolder(
    parent: ViewGroup,
    private val saagClickListener: SaagClickListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.getContext()).inflate(
        layout,
        parent,
        false
    )
) {
    /**
     * These tint colors are resolved once per holder. delayedOccupied replaces occupied for filled
     * bases while eventStatus is 3.
     */
    val occupied: Int
    val unoccupied: Int
    val delayedOccupied: Int
    private val binding: TopGamesPosteventCellBinding
    private val basesBinding: ScoreboardBaseballIndViewBinding
    /**
     * Partial binds do not update this, so clicks use the model from the last full bind.
     */
    private var boundModel: SaagMidEventScoreModel? = null

    init {
        binding = TopGamesPosteventCellBinding.bind(itemView)
        occupied = ContextCompat.getColor(
            itemView.getContext(),
            R.color.dynamic_utility_icon_secondary
        )
        unoccupied = ContextCompat.getColor(
            itemView.getContext(),
            R.color.dynamic_text_disabled
        )
        delayedOccupied = ContextCompat.getColor(
            itemView.getContext(),
            R.color.dynamic_utility_icon_primary
        )

        // The theme is checked only at construction, so a holder keeps the animation it was
        // created with.
        if (Configuration.isDarkTheme()) {
            binding.liveAnimator.setAnimation(R.raw.live_pulse_dark_lottie)
        } else {
            binding.liveAnimator.setAnimation(R.raw.live_pulse_light_lottie)
        }

        // The cast is repeated because boundModel is a mutable property, which cannot be
        // smart-cast. A null team focus is passed on as an empty string.
        binding.root.setOnClickListener(View.OnClickListener { v: View? ->
            if (boundModel != null) {
                saagClickListener?.onScoreCellClicked(
                    (boundModel as SaagMidEventScoreModel).scoreboardGame,
                    (boundModel as SaagMidEventScoreModel).aagType,
                    (boundModel as SaagMidEventScoreModel).taagTeamIdFocus.orEmpty()
                )
            }
        })

        // The bases view is added once here, not in bind, so recycled holders never stack copies.
        // Its height comes from saag_mlb_bases_height and its width wraps its content.
        basesBinding =
            ScoreboardBaseballIndViewBinding.bind(
                LayoutInflater.from(itemView.getContext()).inflate(
                    R.layout.scoreboard_baseball_ind_view, binding.midEventSportExtra,
                    false
                )
            )
        binding.midEventSportExtra.addView(
            basesBinding.getRoot(), FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                itemView.getContext().getResources().getDimensionPixelSize(
                    R.dimen.saag_mlb_bases_height
                )
            )
        )
        // The container stays visible; bindBases controls the bases view's own visibility.
        binding.midEventSportExtra.setVisibility(View.VISIBLE)

        // The tap is ignored when the bound model has no eventData.
        binding.liveVideoCta.setOnClickListener(View.OnClickListener { v: View? ->
            if (boundModel != null) {
                val eventData: EventData? =
                    (boundModel as SaagMidEventScoreModel).eventData
                if (eventData != null) {
                    saagClickListener?.onLiveStreamClicked(
                        (boundModel as SaagMidEventScoreModel).aagType,
                        eventData, (boundModel as SaagMidEventScoreModel).scoreboardGame
                    )
                }
            }
        })
    }

    /**
     * Impression tracking and the comment count run on every call, partial ones included. Payloads
     * that are not BaseTeamDiffPayload are ignored. For example, a payload with only isScore set
     * calls just bindScore. A payload with isTopStatus refreshes the status and the bases. Several
     * payloads are applied in order, so a view may be rebound more than once.
     */
    fun bind(saagScoreCell: SaagMidEventMlbScoreModel, payloads: List<Any>) {
        saagClickListener?.trackSaagSectionImpression()
        bindTopGamesCommentCount(
            saagScoreCell.gameCommentInfo,
            binding.commentCount
        )
        val teamPayloads: List<BaseTeamDiffPayload> = payloads.filterIsInstance<BaseTeamDiffPayload>()
        if (teamPayloads.isEmpty()) {
            fullBind(saagScoreCell)
        } else {
            for (teamPayload in teamPayloads) {
                if (teamPayload.isScore) {
                    bindScore(saagScoreCell)
                }
                if (teamPayload.isTopStatus) {
                    bindStatus(saagScoreCell)
                    bindBases(saagScoreCell)
                }
                if ((teamPayload is BaseballDiffPayload) && teamPayload.isRunners) {
                    bindBases(saagScoreCell)
                }
                if (teamPayload.isEventStatus) {
                    bindEventStatus(saagScoreCell, binding.gameStatus)
                }
            }
        }
    }

    /**
     * The winner indicators and highlights CTA are always hidden for a game still in progress.
     */
    private fun fullBind(saagScoreCell: SaagMidEventScoreModel) {
        boundModel = saagScoreCell

        binding.rightSideWinnerIndicator.setVisibility(View.GONE)
        binding.leftSideWinnerIndicator.setVisibility(View.GONE)
        binding.highlightsCta.setVisibility(View.GONE)

        binding.leagueName.text = saagScoreCell.leagueDisplayShortName
        binding.teamsPlaying.setText(
            saagScoreCell.getTeamsPlayingDisplay(
                binding.teamsPlaying.getContext()
            )
        )

        bindStatus(saagScoreCell)

        bindCommonPostStart(saagScoreCell, binding)

        bindBases(saagScoreCell)

        bindEventStatus(saagScoreCell, binding.gameStatus)

        // The live group shows only when eventData exists and reports isLive.
        val video = saagScoreCell.eventData
        if (video != null && video.isLive) {
            showLive()
        } else {
            hideLive()
        }
    }

    private fun showLive() {
        binding.liveAnimator.playAnimation()
        binding.liveGroup.setVisibility(View.VISIBLE)
    }

    /**
     * This pauses the animation without hiding the group. showLive restarts it with playAnimation.
     */
    fun suspendLiveAnimation() {
        binding.liveAnimator.pauseAnimation()
    }

    private fun hideLive() {
        suspendLiveAnimation()
        binding.liveGroup.setVisibility(View.GONE)
    }

    /**
     * For a model whose game is not a ScoreboardBaseballGame nothing changes, so the previous
     * visibility and tints stay. The bases show while an inning is active or eventStatus is 3. For
     * example, with status 3 and only second base occupied, baseView2 takes delayedOccupied and
     * the other two take unoccupied.
     */
    private fun bindBases(saagScoreCell: SaagMidEventScoreModel) {
        val game: BaseScoreboardTeamGame? = saagScoreCell.scoreboardGame

        if (game is ScoreboardBaseballGame) {
            val isGameActive: Boolean =
                game.isInningActive() || saagScoreCell.eventStatus == 3

            // Occupied bases use the delayed color while the event status is 3
            val delayRefreshColor =
                if (saagScoreCell.eventStatus == 3) delayedOccupied else occupied

            basesBinding.root.setVisibleOrGone(isGameActive)
            if (game.getBaseOccupied(1)) {
                basesBinding.baseView1.drawable?.setTint(delayRefreshColor)
            } else {
                basesBinding.baseView1.drawable?.setTint(unoccupied)
            }
            if (game.getBaseOccupied(2)) {
                basesBinding.baseView2.drawable?.setTint(delayRefreshColor)
            } else {
                basesBinding.baseView2.drawable?.setTint(unoccupied)
            }
            if (game.getBaseOccupied(3)) {
                basesBinding.baseView3.drawable?.setTint(delayRefreshColor)
            } else {
                basesBinding.baseView3.drawable?.setTint(unoccupied)
            }
        }
    }

    /**
     * Home goes to the right and away to the left, and an empty score hides its view.
     */
    private fun bindScore(saagScoreCell: SaagMidEventScoreModel) {
        binding.rightSideScore.setTextOrGone(saagScoreCell.homeScore)
        binding.leftSideScore.setTextOrGone(saagScoreCell.awayScore)
    }

    /**
     * Shows the mid-game status when the event status is 3, otherwise the game status.
     */
    private fun bindStatus(scoreCell: SaagMidEventScoreModel) {
        if (scoreCell.eventStatus == 3) {
            binding.status.text = scoreCell.midGameStatus
        } else {
            binding.status.text = scoreCell.gameStatus
        }
    }

    companion object {
        /**
         * generateViewId gives a value that is unique only within the running process.
         */
        val type: Int = View.generateViewId() // Generated dynamically at runtime

        private val layout: Int = R.layout.top_games_postevent_cell
    }
}
