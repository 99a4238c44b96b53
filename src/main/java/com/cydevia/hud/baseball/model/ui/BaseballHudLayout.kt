/*
 * Shows the hud for one game inside this frame, choosing a pre-event, baseball mid-event or
 * post-game layout from the model's game event status. setUiModel inflates a new layout only when
 * the status differs from the one last inflated, records it in inflatedStatus, and then passes the
 * HudBinding to PreEventBindHelper or PostScheduledBindHelper. For status 1 on a layout that is
 * already inflated, it goes through doPartialBind instead, which reads BaseballHudDiffPayload
 * flags and rebinds only the changed pieces. bindInProgress draws the baseball extras (bases and
 * ball, strike and out lights) into the mid-event binding, and does nothing when another layout is
 * inflated.
 */
package com.cydevia.hud.baseball.model.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.cydevia.common.game.baseball.BaseBaseballGameStateModel
import com.cydevia.debug.Diagnostics
import com.cydevia.hud.common.HudBinding
import com.cydevia.hud.common.model.HudModel
import com.cydevia.hud.common.ui.PostScheduledBindHelper
import com.cydevia.hud.common.ui.PreEventBindHelper
import com.cydevia.hud.common.ui.TeamSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsHudPreEventBinding
import com.cysario.sclib.databinding.GameDetailsHudV2PostGameBinding
import com.cysario.sclib.databinding.GameDetailsHudV2PostScheduledBaseballBinding

/**
 * {@link BaseballHudLayout} contains baseball specific hud logic. It adds/removes/updates
 * the different hud layouts based on game status. It also will handle some baseball specific extras such
 * as inning/bases/count/etc.
 */
class BaseballHudLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    //Hud view bindings:
    private var hudBinding: HudBinding<GameDetailsHudV2PostScheduledBaseballBinding>? = null

    /**
     * Status of the layout now inflated; null until the first setUiModel call, then compared with
     * each new model to decide whether the views must be rebuilt.
     */
    private var inflatedStatus: Int? = null

    /**
     * Payloads are used only when the status is 1 and the mid-event layout was already inflated;
     * every other case binds the whole layout.
     */
    fun setUiModel(hudModel: HudModel, teamSelectedListener: TeamSelectedListener?, payloads: List<Any>? = null) {
        // Set when the views were just rebuilt, so a freshly inflated layout is never partially
        // bound.
        var forceFullBind = false
        val gameStatus = hudModel.gameEventStatus
        if (inflatedStatus == null || inflatedStatus != gameStatus) {
            //Clear out any views for the previous status:
            hudBinding = null
            // The old binding is dropped before its views are removed from the frame.
            removeAllViews()
            var preEventBinding: GameDetailsHudPreEventBinding? = null
            var midEventBinding: GameDetailsHudV2PostScheduledBaseballBinding? = null
            var postEventBinding: GameDetailsHudV2PostGameBinding? = null

            // Statuses 1 and 3 share the baseball mid-event layout, 0 has the pre-event layout,
            // and 2, 4, 5, 6, 7 and -1 share the post-game layout.
            when (hudModel.gameEventStatus) {
                0 -> {
                    preEventBinding = GameDetailsHudPreEventBinding.inflate(LayoutInflater.from(getContext()), this, true)
                }
                2,
                4,
                5,
                6,
                7,
                -1 -> {
                    postEventBinding = GameDetailsHudV2PostGameBinding.inflate(LayoutInflater.from(getContext()), this, true)
                }
                1, 3 -> {
                    midEventBinding = GameDetailsHudV2PostScheduledBaseballBinding.inflate(LayoutInflater.from(getContext()), this, true)
                }
                else -> {
                    // An unknown status inflates nothing, so the HudBinding below holds three
                    // nulls. The status is still recorded, so later calls with the same status do
                    // not retry inflation.
                    Diagnostics.w(TAG, "Unsupported event status for hud ${hudModel.gameEventStatus}")
                }
            }
            // At most one of the three bindings is non-null, matching the layout inflated above.
            hudBinding =
                HudBinding(
                    preEventBinding,
                    midEventBinding,
                    postEventBinding
                )
            inflatedStatus = hudModel.gameEventStatus
            forceFullBind = true
        }
        // Example: a model moving from status 0 to 1 rebuilds the views and sets forceFullBind, so
        // it takes the full bindMidEvent path; the next call with status 1 goes to doPartialBind.
        when (hudModel.gameEventStatus) {
            0 -> hudBinding?.let { PreEventBindHelper.bindPreEvent(it, hudModel, teamSelectedListener) }
            2 -> hudBinding?.let { PostScheduledBindHelper.bindPostEvent(it, hudModel, teamSelectedListener) }
            1 -> if (forceFullBind) {
                hudBinding?.let { PostScheduledBindHelper.bindMidEvent(it, hudModel, teamSelectedListener) }
                bindInProgress(hudModel)
            } else {
                doPartialBind(payloads, hudModel, teamSelectedListener)
            }
            -1 -> hudBinding?.let { PostScheduledBindHelper.bindTba(it, hudModel, teamSelectedListener) }
            // Delayed games reuse the mid-event layout, so the baseball extras are drawn too, and
            // this status always binds in full.
            3 -> {
                hudBinding?.let { PostScheduledBindHelper.bindDelayed(it, hudModel, teamSelectedListener) }
                bindInProgress(hudModel)
            }
            4 -> hudBinding?.let { PostScheduledBindHelper.bindPostponed(it, hudModel, teamSelectedListener) }
            5 -> hudBinding?.let { PostScheduledBindHelper.bindCancelled(it, hudModel, teamSelectedListener) }
            6 -> hudBinding?.let { PostScheduledBindHelper.bindSuspended(it, hudModel, teamSelectedListener) }
            // Status 7 is bound the same way as -1.
            7 -> hudBinding?.let { PostScheduledBindHelper.bindTba(it, hudModel, teamSelectedListener) }
            else -> {
            }
        }
    }

    /**
     * Applies the relevant partial changes to the hud view.
     *
     * @param list the diff payload list
     * @param hudModel the hud ui model
     * @param teamSelectedListener the team selected listener
     */
    private fun doPartialBind(list: List<Any>?, hudModel: HudModel, teamSelectedListener: TeamSelectedListener?) {
        hudBinding?.let { binding ->
            if (list == null || list.isEmpty()) {
                // A null or empty payload list gives no hint of what changed, so the full
                // mid-event bind runs instead.
                Diagnostics.d(TAG, "Doing full bind since payloads is empty!")
                PostScheduledBindHelper.bindMidEvent(binding, hudModel, teamSelectedListener)
                bindInProgress(hudModel)
                return
            }
            // Payloads are applied in list order; more than one can rebind the same view.
            for (payload in list) {
                if (payload !is BaseballHudDiffPayload) {
                    Diagnostics.w(TAG, "Received a non-baseball payload in the baseball hud layout bind?!")
                    continue
                }
                //FULL REBIND for event status change:
                if (payload.isEventStatus) {
                    // An event status change rebinds everything and returns at once, so payloads
                    // later in the list are not examined.
                    Diagnostics.d(TAG, "Doing full bind since payload reports an event status change!")
                    PostScheduledBindHelper.bindMidEvent(binding, hudModel, teamSelectedListener)
                    bindInProgress(hudModel)
                    return
                }
                // Any of the seven baseball flags redraws all the baseball extras together, since
                // bindInProgress has no finer grain.
                if (payload.isBaseballChangePresent()) {
                    bindInProgress(hudModel)
                }
                // Each remaining flag maps to one helper call; a null sub-binding skips that
                // piece.
                if (payload.isGameStatus) {
                    binding.midGameBinding?.hudGameStatus?.let { PostScheduledBindHelper.bindGameStatus(it, hudModel) }
                }
                if (payload.isScore) {
                    binding.bindingScores?.let { PostScheduledBindHelper.bindScores(it, hudModel) }
                }
                if (payload.isDateOrTvNetwork) {
                    PostScheduledBindHelper.bindTvNetwork(binding.commonBinding, hudModel)
                }
                if (payload.isTeamInfo) {
                    PostScheduledBindHelper.bindTeamInfo(binding.bindingNameWithRank, hudModel)
                }
                if (payload.isTeamRecord) {
                    PostScheduledBindHelper.bindTeamRecord(binding.commonBinding, hudModel)
                }
                if (payload.isTeamBackground) {
                    PostScheduledBindHelper.bindTeamBackground(binding, hudModel, teamSelectedListener)
                }
            }
        }
    }

    /**
     * Draws the in-progress baseball extras only when a mid-event binding exists, so it does
     * nothing for the pre-event and post-game layouts.
     */
    private fun bindInProgress(hudModel: HudModel) {
        hudBinding?.let { binding ->
            binding.midGameBinding?.let {
                // The cast throws ClassCastException if the game state is not a baseball model. A
                // mid-event layout therefore needs baseball game state.
                val hudGameModel = hudModel.gameStateModel as BaseBaseballGameStateModel
                PostScheduledBindHelper.bindGameStatus(it.hudGameStatus, hudModel)
                // The extras group is visible only when the data is enhanced and an inning is
                // active; otherwise the whole group is hidden.
                if (hudModel.isEnhancedData && (hudModel.gameStateModel as BaseBaseballGameStateModel).isInningActive) {
                    it.gameDetailsBaseballHudV2MidEventGroup.visibility = View.VISIBLE
                    if ((hudModel.gameStateModel as BaseBaseballGameStateModel).isInningActive) {
                        it.gameDetailsBaseballHudV2Bases.visibility = View.VISIBLE
                        it.gameDetailsBaseballHudV2Bases.setOccupiedBases(
                            (hudModel.gameStateModel as BaseBaseballGameStateModel).runnerOnFirst, (hudModel.gameStateModel as BaseBaseballGameStateModel).runnerOnSecond,
                            (hudModel.gameStateModel as BaseBaseballGameStateModel).runnerOnThird
                        )
                    } else {
                        it.gameDetailsBaseballHudV2Bases.visibility = View.INVISIBLE
                    }
                    // Each light turns on once the count reaches its index, and a null count is
                    // read as zero. Example: balls = 2 lights Ball1 and Ball2 green and leaves
                    // Ball3 and Ball4 off.
                    it.pitchesCountBall4.setImageResource(if (((hudModel.gameStateModel as BaseBaseballGameStateModel).balls ?: 0) >= 4) R.drawable.baseball_count_on_green else R.drawable.baseball_count_off)
                    it.pitchesCountBall3.setImageResource(if (((hudModel.gameStateModel as BaseBaseballGameStateModel).balls ?: 0) >= 3) R.drawable.baseball_count_on_green else R.drawable.baseball_count_off)
                    it.pitchesCountBall2.setImageResource(if (((hudModel.gameStateModel as BaseBaseballGameStateModel).balls ?: 0) >= 2) R.drawable.baseball_count_on_green else R.drawable.baseball_count_off)
                    it.pitchesCountBall1.setImageResource(if (((hudModel.gameStateModel as BaseBaseballGameStateModel).balls ?: 0) >= 1) R.drawable.baseball_count_on_green else R.drawable.baseball_count_off)

                    // Strikes follow the same threshold rule in red, so 1 strike lights only
                    // Strike1.
                    it.pitchesCountStrike3.setImageResource(if (((hudModel.gameStateModel as BaseBaseballGameStateModel).strikes ?: 0) >= 3) R.drawable.baseball_count_on_red else R.drawable.baseball_count_off)
                    it.pitchesCountStrike2.setImageResource(if (((hudModel.gameStateModel as BaseBaseballGameStateModel).strikes ?: 0) >= 2) R.drawable.baseball_count_on_red else R.drawable.baseball_count_off)
                    it.pitchesCountStrike1.setImageResource(if (((hudModel.gameStateModel as BaseBaseballGameStateModel).strikes ?: 0) >= 1) R.drawable.baseball_count_on_red else R.drawable.baseball_count_off)
                    // Outs use the same rule in red, so 3 outs lights all three.
                    it.pitchesCountOut3.setImageResource(if (((hudModel.gameStateModel as BaseBaseballGameStateModel).outs ?: 0) >= 3) R.drawable.baseball_count_on_red else R.drawable.baseball_count_off)
                    it.pitchesCountOut2.setImageResource(if (((hudModel.gameStateModel as BaseBaseballGameStateModel).outs ?: 0) >= 2) R.drawable.baseball_count_on_red else R.drawable.baseball_count_off)
                    it.pitchesCountOut1.setImageResource(if (((hudModel.gameStateModel as BaseBaseballGameStateModel).outs ?: 0) >= 1) R.drawable.baseball_count_on_red else R.drawable.baseball_count_off)
                } else {
                    it.gameDetailsBaseballHudV2MidEventGroup.visibility = View.INVISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * Tag for the Diagnostics messages written by this layout.
         */
        private val TAG = "BaseballHudLayout"
    }
}
