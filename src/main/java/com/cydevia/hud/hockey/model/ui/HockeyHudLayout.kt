/*
 * Hosts the hockey game HUD as a FrameLayout whose child layout is chosen by the model's game
 * event status. setUiModel inflates a new child only when that status differs from the one last
 * inflated, wraps the result in a HudBinding, then delegates most binding to
 * PostScheduledBindHelper or PreEventBindHelper. For an unchanged mid-event status it applies only
 * the parts flagged by HockeyHudDiffPayload objects, and bindInProgress adds the hockey-only power
 * play and shots-on-goal views. The hudBinding field is shared by all these methods and is null
 * until the first setUiModel call.
 */
package com.cydevia.hud.hockey.model.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.hockey.BaseHockeyGameStateModel
import com.cydevia.debug.Diagnostics
import com.cydevia.hud.common.HudBinding
import com.cydevia.hud.common.model.HudModel
import com.cydevia.hud.common.ui.PostScheduledBindHelper
import com.cydevia.hud.common.ui.PreEventBindHelper
import com.cydevia.hud.common.ui.TeamSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsHudPreEventBinding
import com.cysario.sclib.databinding.GameDetailsHudV2GameCommonPostStateBinding
import com.cysario.sclib.databinding.GameDetailsHudV2PostGameBinding
import com.cysario.sclib.databinding.GameDetailsHudV2PostScheduledHockeyBinding

class HockeyHudLayout : FrameLayout {

    /**
     * Game event status whose layout is currently inflated; it is null until the first bind and is
     * compared against each new model to decide whether to re-inflate.
     */
    private var inflatedStatus: Int? = null
    private var hudBinding: HudBinding<GameDetailsHudV2PostScheduledHockeyBinding>? = null
    /**
     * Returns the current binding, which is null before the first setUiModel call and is replaced
     * on each reinflation.
     */
    fun getHudBinding(): HudBinding<GameDetailsHudV2PostScheduledHockeyBinding>? {
        return hudBinding
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * payloads defaults to null, which for an unchanged mid-event status leads to a full bind.
     */
    fun setUiModel(hudModel: HudModel, teamSelectedListener: TeamSelectedListener?, payloads: List<Any>? = null) {
        var needsFullBind = false
        // Reinflation discards all child views and the previous binding, so any status change
        // forces a full bind below.
        if (inflatedStatus == null || inflatedStatus != hudModel.gameEventStatus) {
            var gameDetailsHudPreEventBinding: GameDetailsHudPreEventBinding? = null
            var gameDetailsHudV2PostScheduledHockeyBinding: GameDetailsHudV2PostScheduledHockeyBinding? = null
            var gameDetailsHudV2PostGameBinding: GameDetailsHudV2PostGameBinding? = null
            hudBinding = null
            removeAllViews()
            when (hudModel.gameEventStatus) {
                GameStateModel.STATUS_MID_EVENT, GameStateModel.STATUS_DELAYED -> {
                    gameDetailsHudV2PostScheduledHockeyBinding = GameDetailsHudV2PostScheduledHockeyBinding.inflate(
                        LayoutInflater.from(context), this, true)
                }
                GameStateModel.STATUS_PRE_EVENT -> {
                    gameDetailsHudPreEventBinding = GameDetailsHudPreEventBinding.inflate(
                        LayoutInflater.from(context), this, true)
                }
                GameStateModel.STATUS_POST_EVENT, GameStateModel.STATUS_POSTPONED, GameStateModel.STATUS_CANCELLED,
                GameStateModel.STATUS_SUSPENDED, GameStateModel.STATUS_TBA, GameStateModel.STATUS_SCHEDULED -> {
                    gameDetailsHudV2PostGameBinding = GameDetailsHudV2PostGameBinding.inflate(
                        LayoutInflater.from(context), this, true)
                }
                else -> {
                    // An unsupported status leaves no child view, yet inflatedStatus is still
                    // recorded, so later models with the same status skip inflation and find all
                    // binding parts null.
                    Diagnostics.w(TAG, "Unsupported event status for hud " + hudModel.gameEventStatus)
                }
            }
            // Only the binding inflated for the current status is non-null; the other two
            // constructor arguments stay null.
            hudBinding = HudBinding(
                gameDetailsHudPreEventBinding,
                gameDetailsHudV2PostScheduledHockeyBinding,
                gameDetailsHudV2PostGameBinding
            )
            inflatedStatus = hudModel.gameEventStatus
            needsFullBind = true
        }

        // Every status except mid-event is bound in full on each call, whether or not the layout
        // was just inflated.
        when (hudModel.gameEventStatus) {
            GameStateModel.STATUS_TBA, GameStateModel.STATUS_SCHEDULED -> {
                hudBinding?.let { PostScheduledBindHelper.bindTba(it, hudModel, teamSelectedListener) }
            }
            GameStateModel.STATUS_PRE_EVENT -> {
                hudBinding?.let { PreEventBindHelper.bindPreEvent(it, hudModel, teamSelectedListener) }
            }
            GameStateModel.STATUS_POST_EVENT -> {
                hudBinding?.let { PostScheduledBindHelper.bindPostEvent(it, hudModel, teamSelectedListener) }
            }
            GameStateModel.STATUS_DELAYED -> {
                hudBinding?.let { PostScheduledBindHelper.bindDelayed(it, hudModel, teamSelectedListener) }
                // Delayed games use the in-progress layout, so the power play and shots views are
                // bound after the helper's delayed bind.
                bindInProgress(hudModel)
            }
            GameStateModel.STATUS_POSTPONED -> {
                hudBinding?.let { PostScheduledBindHelper.bindPostponed(it, hudModel, teamSelectedListener) }
            }
            GameStateModel.STATUS_CANCELLED -> {
                hudBinding?.let { PostScheduledBindHelper.bindCancelled(it, hudModel, teamSelectedListener) }
            }
            GameStateModel.STATUS_SUSPENDED -> {
                hudBinding?.let { PostScheduledBindHelper.bindSuspended(it, hudModel, teamSelectedListener) }
            }
            GameStateModel.STATUS_MID_EVENT -> {
                // A freshly inflated layout needs a full bind; otherwise apply only the diff payloads.
                if (needsFullBind) {
                    hudBinding?.let { PostScheduledBindHelper.bindMidEvent(it, hudModel, teamSelectedListener) }
                    bindInProgress(hudModel)
                } else {
                    doPartialBind(payloads, hudModel, teamSelectedListener)
                }
            }
        }
    }
    
    /**
     * Applies payloads in list order; with several payloads, a part flagged in more than one of
     * them is rebound each time.
     */
    private fun doPartialBind(payloads: List<Any>?, hudModel: HudModel, teamSelectedListener: TeamSelectedListener?) {
        hudBinding?.let { hudBinding ->
            if (payloads.isNullOrEmpty()) {
                // A null or empty payload list falls back to the same full bind used after
                // inflation.
                Diagnostics.d(TAG, "Doing full bind since payloads is empty!")
                PostScheduledBindHelper.bindMidEvent(hudBinding, hudModel, teamSelectedListener)
                bindInProgress(hudModel)
            } else {
                for (payload in payloads) {
                    // Payloads of other sports are skipped with a warning rather than stopping the
                    // loop.
                    if (payload !is HockeyHudDiffPayload) {
                        Diagnostics.w(TAG, "Received a non-hockey payload in the hockey hud layout bind?!")
                        continue
                    }
                    // An event status change triggers a full bind and returns at once, so later
                    // flags and payloads in the list are not applied.
                    if (payload.isEventStatus) {
                        Diagnostics.d(
                            TAG,
                            "Doing full bind since payload reports an event status change!"
                        )
                        PostScheduledBindHelper.bindMidEvent(hudBinding, hudModel, teamSelectedListener)
                        bindInProgress(hudModel)
                        return
                    }

                    // Any hockey flag rebinds the whole in-progress section rather than only the
                    // changed view.
                    if (payload.isHockeyChangePresent) {
                        bindInProgress(hudModel)
                    }

                    if (payload.isGameStatus) {
                        // Game status and scores are bound only when their nested bindings exist
                        // in the inflated layout.
                        hudBinding.postStateCommon?.hudGameStatus?.let {
                            PostScheduledBindHelper.bindGameStatus(it, hudModel)
                        }
                    }

                    if (payload.isScore) {
                        hudBinding.bindingScores?.let {
                            PostScheduledBindHelper.bindScores(it, hudModel)
                        }
                    }

                    if (payload.isDateOrTvNetwork) {
                        PostScheduledBindHelper.bindTvNetwork(hudBinding.commonBinding, hudModel)
                    }

                    if (payload.isTeamInfo) {
                        PostScheduledBindHelper.bindTeamInfo(hudBinding.bindingNameWithRank, hudModel)
                    }

                    if (payload.isTeamRecord) {
                        Diagnostics.d(TAG, "Doing a partial bindTeamRecord on the HUD!")
                        PostScheduledBindHelper.bindTeamRecord(hudBinding.commonBinding, hudModel)
                    }

                    if (payload.isTeamBackground) {
                        Diagnostics.d(TAG, "Doing a partial bindTeamBackground on the HUD!")
                        PostScheduledBindHelper.bindTeamBackground(hudBinding, hudModel, teamSelectedListener)
                    }
                }
            }
        }
    }

    // Binds the power play indicators and shots on goal of an in-progress game
    private fun bindInProgress(hudModel: HudModel) {
        // Does nothing unless the mid-game binding exists; the cast requires the model's game
        // state to be a BaseHockeyGameStateModel and throws otherwise.
        hudBinding?.midGameBinding?.let {

            val state = hudModel.gameStateModel as BaseHockeyGameStateModel

            // The away power play is checked first, so if both flags are true the away indicator
            // is lit and the home one dimmed.
            if (state.isAwayTeamPowerPlay) {
                it.hudAwayPpIndicator.setImageResource(R.drawable.game_details_hud_bonus_on)
                it.hudHomePpIndicator.setImageResource(R.drawable.game_details_hud_bonus_off)
                it.hudPowerPlayContainer.visibility = View.VISIBLE
            } else if (state.isHomeTeamPowerPlay) {
                it.hudAwayPpIndicator.setImageResource(R.drawable.game_details_hud_bonus_off)
                it.hudHomePpIndicator.setImageResource(R.drawable.game_details_hud_bonus_on)
                it.hudPowerPlayContainer.visibility = View.VISIBLE
            } else {
                // this is invisible versus gone because if not then the hud will move around when the power play state changes.
                it.hudPowerPlayContainer.visibility = View.INVISIBLE
            }

            // Missing shot counts display as 0.
            it.hudAwaySog.text = context.getString(R.string.gametracker_hockey_hud_shoots_on_goal, state.awayTeamShotsOnGoal ?: 0)
            it.hudHomeSog.text = context.getString(R.string.gametracker_hockey_hud_shoots_on_goal, state.homeTeamShotsOnGoal ?: 0)

        }
    }

    /**
     * Rebinds the mid-game binding's root as a common post-state binding and passes the connection
     * flag to PostScheduledBindHelper.bindTorqAnimation; does nothing when no mid-game binding is
     * present.
     */
    fun enableTorqAnimator(isConnected: Boolean) {
        hudBinding?.midGameBinding?.let { postStateCommonBinding ->
            PostScheduledBindHelper.bindTorqAnimation(GameDetailsHudV2GameCommonPostStateBinding.bind(postStateCommonBinding.root), isConnected)
        }
    }
}
