/*
 * Keeps one inflated soccer HUD view tree that matches the game's event status and fills it from a
 * HudModel. setUiModel is the entry point: it compares the model's gameEventStatus with the status
 * last inflated, clears and re-inflates when they differ, wraps the result in a HudBinding, then
 * runs the bind for that status. For status 1 when nothing was re-inflated, diff payloads choose
 * which pieces are rebound instead of the whole HUD. Aggregate and shootout text is built here and
 * written into whichever of the pre, mid and post bindings exist.
 */
package com.cydevia.hud.soccer.model.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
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
import com.cysario.sclib.databinding.GameDetailsHudV2PostScheduledSoccerBinding
import com.cysario.sclib.databinding.HudV2CommonGamePostStateScoresBinding

private const val TAG = "SoccerHudLayout"

/**
 * A layout that inflates a different binding depending on the game's event status:
 * a pre-event binding, a mid-event binding (in progress or delayed) or a post-event binding.
 * The inflated binding is reused as long as the event status stays the same.
 */
class SoccerHudLayout: FrameLayout {
    /**
     * Replaced on every re-inflation; only the slot for the inflated status is non-null, so
     * readers such as enableTorqAnimator act only while that layout is showing.
     */
    var hudBinding: HudBinding<GameDetailsHudV2PostScheduledSoccerBinding>? = null
        private set
    /**
     * Status the current views were inflated for; null until the first setUiModel call, which
     * forces the first inflation.
     */
    private var inflatedStatus: Int? = null

    private fun doPartialBind(
        payloads: List<Any>?,
        newModel: HudModel,
        teamSelectedListener: TeamSelectedListener?
    ) {
        hudBinding?.let { binding ->
            if (payloads.isNullOrEmpty()) {
                PostScheduledBindHelper.bindMidEvent(binding, newModel, teamSelectedListener)
                bindInProgress(newModel)
            } else {
                // Payloads are applied one after another, and each flag set on a payload rebinds
                // only its own part of the HUD.
                payloads.forEach { obj ->
                    if (obj !is SoccerHudDiffPayload) {
                        Diagnostics.w(TAG, "Received a non-soccer payload in the soccer hud layout bind?!")
                        return@forEach
                    }
                    if (obj.isEventStatus) { // don't continue with partial rebinds. Something serious has changed (e.g. game end).
                        Diagnostics.d(TAG, "Doing full bind since payload reports an event status change!")
                        PostScheduledBindHelper.bindMidEvent(binding, newModel, teamSelectedListener)
                        bindInProgress(newModel)
                        return
                    }
                    if (obj.isGameStatus) {
                        PostScheduledBindHelper.bindGameStatus(binding.postStateCommon?.hudGameStatus!!, newModel)
                    }
                    if (obj.isScore) {
                        PostScheduledBindHelper.bindScores(binding.bindingScores!!, newModel)
                    }
                    if (obj.isDateOrTvNetwork) {
                        PostScheduledBindHelper.bindTvNetwork(binding.commonBinding, newModel)
                    }
                    if (obj.isTeamInfo) {
                        PostScheduledBindHelper.bindTeamInfo(binding.bindingNameWithRank, newModel)
                    }
                    if (obj.isTeamRecord) {
                        PostScheduledBindHelper.bindTeamRecord(binding.commonBinding, newModel)
                    }
                    if (obj.isTeamBackground) {
                        PostScheduledBindHelper.bindTeamBackground(binding, newModel, teamSelectedListener)
                    }
                    // Either flag rebuilds the whole combined aggregate and penalties line,
                    // because both share one text view.
                    if (obj.isAggregate || obj.isShootout) {
                        bindAggregateAndPenalties(newModel)
                    }
                }
            }
        }
    }

    /**
     * Hides both shot counters in the mid binding, then refreshes the aggregate and penalties
     * line; used after each full mid bind.
     */
    private fun bindInProgress(newModel: HudModel) {
        hudBinding?.midGameBinding?.hudHomeSog?.visibility = View.GONE
        hudBinding?.midGameBinding?.hudAwaySog?.visibility = View.GONE

        bindAggregateAndPenalties(newModel)
    }

    /**
     * Writes only the aggregate, to all three bindings including the pre-event one; a missing side
     * shows as 0, and when both sides are null every text is cleared.
     */
    private fun bindAggregateWithoutPenalties(newModel: HudModel) {
        val homeAggregate = newModel.homeTeam.soccerAggregateScore
        val awayAggregate = newModel.awayTeam.soccerAggregateScore

        val sb: CharSequence? = if (homeAggregate != null || awayAggregate != null) {
            val home = homeAggregate ?: 0
            val away = awayAggregate ?: 0
            context.getString(R.string.soccer_hud_aggregate, "$home", "$away")
        } else {
            null
        }

        if (sb.isNullOrEmpty()) {
            hudBinding?.preGameBinding?.soccerAggregate?.text = null
            hudBinding?.midGameBinding?.soccerAggregate?.text = null
            hudBinding?.postGameBinding?.soccerAggregate?.text = null
        } else {
            hudBinding?.preGameBinding?.soccerAggregate?.text = sb
            hudBinding?.midGameBinding?.soccerAggregate?.text = sb
            hudBinding?.postGameBinding?.soccerAggregate?.text = sb
        }
    }

    /**
     * Builds one line from the aggregate and, only when the model reports a shootout, the shootout
     * goals; it writes to the mid and post bindings only.
     */
    private fun bindAggregateAndPenalties(newModel: HudModel) {
        // aggregate info
        val homeAggregate = newModel.homeTeam.soccerAggregateScore
        val awayAggregate = newModel.awayTeam.soccerAggregateScore
        val aggregate = if (homeAggregate != null || awayAggregate != null) {
            val home = homeAggregate ?: 0
            val away = awayAggregate ?: 0
            context.getString(R.string.soccer_hud_aggregate, "$home", "$away")
        } else {
            null
        }

        // shootout info
        val penaltiesHome = if (newModel.isSoccerShootout) newModel.homeTeam.soccerShootoutGoals else null
        val penaltiesAway = if (newModel.isSoccerShootout) newModel.awayTeam.soccerShootoutGoals else null

        // Nothing to show, so stale text from an earlier bind is cleared rather than left in
        // place.
        if (aggregate.isNullOrEmpty() && penaltiesHome == null && penaltiesAway == null) {
            hudBinding?.midGameBinding?.soccerAggregate?.text = null
            hudBinding?.postGameBinding?.soccerAggregate?.text = null
        } else {
            val sb = StringBuilder(aggregate ?: "")

            if (penaltiesHome != null || penaltiesAway != null) {
                // The separator goes in only when aggregate text came first, so a shootout without
                // an aggregate shows the penalties string alone; with both it reads aggregate,
                // then " | ", then penalties.
                if (sb.isNotEmpty()) {
                    sb.append(" | ")
                }

                // Example: shootout with home 4 and away null gives the penalties string filled
                // with "4" and "0".
                val homeRep = penaltiesHome ?: 0
                val awayRep = penaltiesAway ?: 0
                val penaltiesText = context.getString(R.string.soccer_hud_penalties, "$homeRep", "$awayRep")
                sb.append(penaltiesText)
            }

            hudBinding?.midGameBinding?.soccerAggregate?.text = sb
            hudBinding?.postGameBinding?.soccerAggregate?.text = sb
        }
    }

    /**
     * Call from the owner on each model update; payloads matter only for status 1 on a
     * non-inflating call, and null or empty payloads there mean a full mid bind.
     */
    fun setUiModel(
        hudModel: HudModel,
        teamSelectedListener: TeamSelectedListener?,
        payloads: List<Any>? = null
    ) {
        // Example: the last inflation was for status 1 and the new status is 1, so no rebind; a
        // change to 3 gives true, even though 3 inflates the same mid layout.
        var rebind = inflatedStatus?.let { it != hudModel.gameEventStatus } ?: true

        if (rebind) {
            // The old binding is dropped and its views removed before inflating, so no earlier
            // layout stays attached beside the new one.
            hudBinding = null
            removeAllViews()

            val inflater = LayoutInflater.from(context)

            var preGameBinding: GameDetailsHudPreEventBinding? = null
            var midGameOrPostScheduledBinding: GameDetailsHudV2PostScheduledSoccerBinding? = null
            var postGameBinding: GameDetailsHudV2PostGameBinding? = null

            // Status 0 uses the pre-event layout, 1 and 3 the mid layout, and -1, 2, 4, 5, 6 and 7
            // the post layout; inflate attaches the result straight to this FrameLayout.
            when (hudModel.gameEventStatus) {
                -1, 2, 4, 5, 6, 7 -> {
                    postGameBinding = GameDetailsHudV2PostGameBinding.inflate(inflater, this, true)
                }
                0 -> {
                    preGameBinding = GameDetailsHudPreEventBinding.inflate(inflater, this, true)
                }
                1, 3 -> {
                    midGameOrPostScheduledBinding =
                        GameDetailsHudV2PostScheduledSoccerBinding.inflate(inflater, this, true)
                }
                else -> {
                    Diagnostics.w(TAG, "Unsupported event status for hud ${hudModel.gameEventStatus}")
                }
            }

            // An unsupported status still gets a HudBinding with all three slots null, so the
            // later binds find no views to fill.
            hudBinding =
                HudBinding(preGameBinding, midGameOrPostScheduledBinding, postGameBinding)

            // Recorded even for an unsupported status, so the same status on the next call does
            // not inflate again.
            inflatedStatus = hudModel.gameEventStatus
        }

        // The status chooses which helper fills the binding; a status outside these branches
        // leaves the views unbound.
        when (hudModel.gameEventStatus) {
            0 -> {
                hudBinding?.let { PreEventBindHelper.bindPreEvent(it, hudModel, teamSelectedListener) }
                bindAggregateWithoutPenalties(hudModel)
            }

            // in progress: full bind after inflating, otherwise only the changed parts
            1 -> {
                if (rebind) {
                    hudBinding?.let { PostScheduledBindHelper.bindMidEvent(it, hudModel, teamSelectedListener) }
                    bindInProgress(hudModel)
                } else {
                    doPartialBind(payloads, hudModel, teamSelectedListener)
                }
            }

            2 -> {
                hudBinding?.let { PostScheduledBindHelper.bindPostEvent(it, hudModel, teamSelectedListener) }
                bindAggregateAndPenalties(hudModel)
            }

            4 -> {
                hudBinding?.let { PostScheduledBindHelper.bindPostponed(it, hudModel, teamSelectedListener) }
                bindAggregateWithoutPenalties(hudModel)
            }

            // Status 3 always takes a full bind, with no partial path as status 1 has.
            3 -> {
                hudBinding?.let { PostScheduledBindHelper.bindDelayed(it, hudModel, teamSelectedListener) }
                bindInProgress(hudModel)
            }

            5 -> {
                hudBinding?.let { PostScheduledBindHelper.bindCancelled(it, hudModel, teamSelectedListener) }
                bindAggregateWithoutPenalties(hudModel)
            }

            6 -> {
                hudBinding?.let { PostScheduledBindHelper.bindSuspended(it, hudModel, teamSelectedListener) }
                bindAggregateWithoutPenalties(hudModel)
            }

            -1, 7 -> {
                hudBinding?.let { PostScheduledBindHelper.bindTba(it, hudModel, teamSelectedListener) }
                bindAggregateWithoutPenalties(hudModel)
            }
        }
    }

    /**
     * Acts only while the mid layout is inflated; it binds the common post-state view group from
     * the mid binding's root and passes the connection flag to bindTorqAnimation.
     */
    fun enableTorqAnimator(isConnected: Boolean) {
        hudBinding?.midGameBinding?.let {
            val bindingCommon = GameDetailsHudV2GameCommonPostStateBinding.bind(it.root)

            PostScheduledBindHelper.bindTorqAnimation(bindingCommon, isConnected)
        }
    }

    /**
     * Both shorter constructors pass through to the three-argument one with null attributes and a
     * zero default style.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
