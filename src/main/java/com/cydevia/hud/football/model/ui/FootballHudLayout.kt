/*
 * Renders a football game HUD inside a FrameLayout by inflating one of three view-binding layouts,
 * chosen by the model's game event status, and filling it through the shared pre-event and
 * post-scheduled bind helpers. setUiModel is the entry point. It inflates only when the status
 * differs from the one stored in inflatedStatus, and otherwise reuses the existing bindings. For
 * statuses 1 and 3 the mid-game layout is used, and this class adds football-only views itself:
 * timeout pips, down and distance, and possession arrows. While status 1 persists, list diff
 * payloads let it rebind only the parts that changed.
 */
package com.cydevia.hud.football.model.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.cydevia.common.game.football.BaseFootballGameStateModel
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
import com.cysario.sclib.databinding.GameDetailsHudV2PostScheduledFootballBinding

/**
 * Responsible for laying out the football hud based on the given [HudModel]
 */
class FootballHudLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Event status of the layout currently inflated, or null until the first setUiModel call;
     * comparing against it stops repeat binds for the same status from rebuilding views.
     */
    private var inflatedStatus: Int? = null

    /**
     * Callers can read the bindings but only setUiModel replaces them. Only the binding matching
     * the inflated status is non-null inside it.
     */
    var hudBinding: HudBinding<GameDetailsHudV2PostScheduledFootballBinding>? = null
        private set

    /**
     * Payloads are used only for status 1 when the layout was not just inflated; every other
     * status rebinds all its views on each call.
     */
    fun setUiModel(hudModel: HudModel, teamSelectedListener: TeamSelectedListener?, payloads: List<Any>? = null) {
        var doFullBind = false
        if (inflatedStatus == null || inflatedStatus != hudModel.gameEventStatus) { // Inflate a new layout
            doFullBind = true

            var preEventBinding: GameDetailsHudPreEventBinding? = null
            var midEventBinding: GameDetailsHudV2PostScheduledFootballBinding? = null
            var postEventBinding: GameDetailsHudV2PostGameBinding? = null

            hudBinding = null

            // Inflating with attachToRoot true adds a child view, so the old layout must be
            // removed first or layouts would stack.
            removeAllViews()

            // Pre event, in progress / delayed and all other known states each use their own layout
            when(hudModel.gameEventStatus) {
                -1, 2, 4, 5, 6, 7 -> {
                    postEventBinding = GameDetailsHudV2PostGameBinding.inflate(LayoutInflater.from(context), this, true)
                }
                0 -> {
                    preEventBinding = GameDetailsHudPreEventBinding.inflate(LayoutInflater.from(context), this, true)

                }
                1, 3 -> {
                    midEventBinding = GameDetailsHudV2PostScheduledFootballBinding.inflate(LayoutInflater.from(context), this, true)

                }
                else -> {
                    // An unknown status inflates nothing yet is still stored in inflatedStatus
                    // below, so later calls with it skip inflation and the second when binds
                    // nothing.
                    Diagnostics.w(TAG, "Unsupported event status for hud ${hudModel.gameEventStatus}")
                }
            }

            hudBinding = HudBinding(preGameBinding = preEventBinding, midGameBinding = midEventBinding, postGameBinding = postEventBinding)

            inflatedStatus = hudModel.gameEventStatus
        }

        // Binding per status: -1 and 7 use bindTba, 0 the pre-event binder, and 2 and 4 to 6 their
        // own post-scheduled binders, each against the layout inflated above.
        when(hudModel.gameEventStatus) {
            -1,
            7 -> hudBinding?.let { PostScheduledBindHelper.bindTba(it, hudModel, teamSelectedListener) }
            0 -> hudBinding?.let { PreEventBindHelper.bindPreEvent(it, hudModel, teamSelectedListener) }
            // Status 3 binds the delayed state and then the football extras on every call, with no
            // partial path.
            3 ->  {
                hudBinding?.let {PostScheduledBindHelper.bindDelayed(it, hudModel, teamSelectedListener)}
                bindInProgressFootball(hudModel)
            }
            4 -> hudBinding?.let { PostScheduledBindHelper.bindPostponed(it, hudModel, teamSelectedListener) }
            5 -> hudBinding?.let { PostScheduledBindHelper.bindCancelled(it, hudModel, teamSelectedListener) }
            6 -> hudBinding?.let { PostScheduledBindHelper.bindSuspended(it, hudModel, teamSelectedListener) }
            2 -> hudBinding?.let { PostScheduledBindHelper.bindPostEvent(it, hudModel, teamSelectedListener) }
            1 -> {
                // doFullBind is true only when this call just inflated a fresh, empty layout that
                // must be fully populated; otherwise the existing views are patched from payloads.
                if (doFullBind) {
                    Diagnostics.d(TAG, "Doing full bind since game status has changed!")
                    hudBinding?.let { PostScheduledBindHelper.bindMidEvent(it, hudModel, teamSelectedListener) }
                    bindInProgressFootball(hudModel = hudModel)
                }
                else {
                    doPartialBind(payloads, hudModel, teamSelectedListener)
                }
            }
        }
    }

    /**
     * Applies diff payloads in order to the existing mid-game views. A null or empty list, or any
     * football payload flagged with an event status change, triggers a full mid-event bind and
     * stops. Because apply and forEach are inline, that return exits this whole method, so later
     * payloads are ignored. Otherwise each flag rebinds only its own region, and a flag set in
     * several payloads rebinds that region several times.
     */
    private fun doPartialBind(payloads: List<Any>?, hudModel: HudModel, teamSelectedListener: TeamSelectedListener?) {
        hudBinding?.apply {
            if (payloads.isNullOrEmpty()) {
                Diagnostics.d(TAG, "Doing full bind since payloads is empty!")
                PostScheduledBindHelper.bindMidEvent(this, hudModel, teamSelectedListener)
                bindInProgressFootball(hudModel)
                return
            }

            payloads.forEach {
                if (it is FootballHudDiffPayload) {
                    if(it.isEventStatus) {
                        Diagnostics.d(TAG, "Doing full bind since payload reports an event status change!")
                        PostScheduledBindHelper.bindMidEvent(this, hudModel, teamSelectedListener)
                        bindInProgressFootball(hudModel)
                        return
                    }
                    if (it.isGameStatus) {
                        this.postStateCommon?.hudGameStatus?.let { PostScheduledBindHelper.bindGameStatus(it, hudModel) }
                    }
                    if (it.isScore) {
                        this.bindingScores?.let { PostScheduledBindHelper.bindScores(it, hudModel) }
                    }
                    if (it.isDateOrTvNetwork) {
                        PostScheduledBindHelper.bindTvNetwork(this.commonBinding, hudModel)
                    }
                    if (it.isTeamInfo) {
                        PostScheduledBindHelper.bindTeamInfo(this.bindingNameWithRank, hudModel)
                    }
                    if (it.isTeamRecord) {
                        PostScheduledBindHelper.bindTeamRecord(this.commonBinding, hudModel)
                    }
                    if (it.isTeamBackground) {
                        PostScheduledBindHelper.bindTeamBackground(this, hudModel, teamSelectedListener)
                    }
                    if (it.isTimeouts) {
                        bindTimeouts(hudModel.leftTeam.timeouts, hudModel.rightTeam.timeouts)
                    }
                    // Both flags go to bindCommonFootball because it redraws down and distance and
                    // the possession arrows together.
                    if (it.isDownAndDistance || it.isPossession) {
                        bindCommonFootball(hudModel)
                    }
                } else {
                    // Non-football payloads are logged and skipped, and the remaining payloads are
                    // still processed.
                    Diagnostics.w(TAG, "Received a non-football payload in the football hud layout bind?!")
                }
            }
        }
    }
    /**
     * Full refresh of the football-only views: timeouts first, then down and distance with
     * possession.
     */
    private fun bindInProgressFootball(hudModel: HudModel) {
        bindTimeouts(hudModel.leftTeam.timeouts, hudModel.rightTeam.timeouts)
        bindCommonFootball(hudModel)
    }
    private fun bindCommonFootball(hudModel: HudModel) {
        // Does nothing unless the mid-game layout for statuses 1 and 3 is inflated. gameStateModel
        // must be a BaseFootballGameStateModel, or the cast throws ClassCastException.
        hudBinding?.midGameBinding?.let { commonGameBinding ->
            if ((hudModel.gameStateModel as BaseFootballGameStateModel).isHalftime(hudModel.leagueInt)) {
                // At halftime the down text and both arrows are hidden. After halftime the text is
                // shown again below, and bindPossession decides each arrow.
                commonGameBinding.downDistance.visibility = View.GONE
                commonGameBinding.leftTeamPossession.visibility = View.GONE
                commonGameBinding.rightTeamPossession.visibility = View.GONE
            } else {
                if (commonGameBinding.downDistance.visibility != View.VISIBLE) {
                    commonGameBinding.downDistance.visibility = View.VISIBLE
                }
                // Team ids go in as strings, or null when absent, together with the team names,
                // for the state model to build the text.
                commonGameBinding.downDistance.text = (hudModel.gameStateModel as BaseFootballGameStateModel)
                    .getDownAndDistance(hudModel.leftTeam.teamId?.toString(), hudModel.leftTeam.teamName,
                        hudModel.rightTeam.teamId?.toString(), hudModel.rightTeam.teamName)
                bindPossession(hudModel.gameStateModel as BaseFootballGameStateModel, hudModel)
            }
        }
    }

    /**
     * Each side lights three pips from the bottom up: pip3 with at least 1 remaining, pip2 with at
     * least 2, pip1 with at least 3. For example, 2 remaining gives pip1 off and pip2 and pip3 on.
     * A count of 0 or less turns all three off, and more than 3 lights all three. A null count
     * hides that side's whole group.
     */
    private fun bindTimeouts(leftTimeoutsRemaining: Int?, rightTimeoutsRemaining: Int?) {
        hudBinding?.midGameBinding?.let { commonGameBinding ->
            if (leftTimeoutsRemaining == null) {
                commonGameBinding.leftTimeoutGroup.visibility = View.GONE
            } else {
                commonGameBinding.leftTimeoutGroup.visibility = View.VISIBLE
                commonGameBinding.leftTimeout1.setImageResource(if (leftTimeoutsRemaining > 2) R.drawable.game_details_hud_timeout_on
                else R.drawable.game_details_hud_timeout_off)
                commonGameBinding.leftTimeout2.setImageResource(if (leftTimeoutsRemaining > 1) R.drawable.game_details_hud_timeout_on
                else R.drawable.game_details_hud_timeout_off)
                commonGameBinding.leftTimeout3.setImageResource(if (leftTimeoutsRemaining > 0) R.drawable.game_details_hud_timeout_on
                else R.drawable.game_details_hud_timeout_off)
            }

            if (rightTimeoutsRemaining == null) {
                commonGameBinding.rightTimeoutGroup.visibility = View.GONE
            } else {
                commonGameBinding.rightTimeoutGroup.visibility = View.VISIBLE
                commonGameBinding.rightTimeout1.setImageResource(if (rightTimeoutsRemaining > 2) R.drawable.game_details_hud_timeout_on
                else R.drawable.game_details_hud_timeout_off)
                commonGameBinding.rightTimeout2.setImageResource(if (rightTimeoutsRemaining > 1) R.drawable.game_details_hud_timeout_on
                else R.drawable.game_details_hud_timeout_off)
                commonGameBinding.rightTimeout3.setImageResource(if (rightTimeoutsRemaining > 0) R.drawable.game_details_hud_timeout_on
                else R.drawable.game_details_hud_timeout_off)
            }
        }
    }

    /**
     * An arrow shows beside the team whose id, as a string, equals teamIdInPossesion, and both
     * arrows hide when the next play is a kickoff. isRedZone swaps in the red-zone arrowhead. Each
     * side is decided on its own in one pass.
     */
    private fun bindPossession(footballGameStateModel: BaseFootballGameStateModel, hudModel: HudModel) {
        hudBinding?.midGameBinding?.let { commonGameBinding ->
            if (footballGameStateModel.teamIdInPossesion == hudModel.leftTeam.teamId?.toString() && !footballGameStateModel.isNextPlayKickOff) {
                if (footballGameStateModel.isRedZone) {
                    commonGameBinding.leftTeamPossession.setImageResource(R.drawable.ic_football_possession_redzone_arrowhead)
                } else {
                    commonGameBinding.leftTeamPossession.setImageResource(R.drawable.ic_football_possession_arrowhead)
                }
                commonGameBinding.leftTeamPossession.visibility = View.VISIBLE
            } else {
                commonGameBinding.leftTeamPossession.visibility = View.GONE
            }

            if (footballGameStateModel.teamIdInPossesion == hudModel.rightTeam.teamId?.toString() && !footballGameStateModel.isNextPlayKickOff) {
                if (footballGameStateModel.isRedZone) {
                    commonGameBinding.rightTeamPossession.setImageResource(R.drawable.ic_football_possession_redzone_arrowhead)
                } else {
                    commonGameBinding.rightTeamPossession.setImageResource(R.drawable.ic_football_possession_arrowhead)
                }
                commonGameBinding.rightTeamPossession.visibility = View.VISIBLE
            } else {
                commonGameBinding.rightTeamPossession.visibility = View.GONE
            }
        }
    }

    /**
     * Rebinds the mid-game root as the common post-state binding, which finds its views by id
     * under that root, and passes the connection flag to the helper's animation binder. Does
     * nothing unless the mid-game layout is inflated.
     */
    fun enableTorqAnimator(isConnected: Boolean) {
        hudBinding?.midGameBinding?.let { commonGameBinding ->
            val root = GameDetailsHudV2GameCommonPostStateBinding.bind(commonGameBinding.root)
            PostScheduledBindHelper.bindTorqAnimation(root, isConnected)
        }
    }
}
