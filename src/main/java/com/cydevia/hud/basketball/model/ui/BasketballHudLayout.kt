/*
 * A FrameLayout that draws the basketball game HUD from a HudModel. setUiModel inflates a
 * pre-event, mid-game or post-game layout based on the event status, and re-inflates only when
 * that status differs from the one already inflated. It keeps the three bindings in a HudBinding,
 * only one of them non-null, and hands them to PreEventBindHelper or PostScheduledBindHelper. When
 * an in-progress game keeps its layout, doPartialBind reads BasketballHudDiffPayload flags and
 * redraws only the sections that changed. The timeout, bonus and foul helpers write to the
 * mid-game binding and do nothing when that binding is null.
 */
package com.cydevia.hud.basketball.model.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cydevia.common.game.basketball.BaseBasketballGameStateModel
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
import com.cysario.sclib.databinding.GameDetailsHudV2PostScheduledBasketballBinding

/**
 * Tag used for every Diagnostics message from this layout.
 */
private val TAG = BasketballHudLayout::class.java.simpleName

class BasketballHudLayout : FrameLayout {
    /**
     * The event status whose layout is currently inflated. It stays null until the first
     * setUiModel, which forces a full inflate and bind.
     */
    private var inflatedStatus: Int? = null
    /**
     * Holds the bindings of the inflated layout and is replaced on each re-inflate. Callers reach
     * it through getHudBinding.
     */
    private var hudBinding: HudBinding<GameDetailsHudV2PostScheduledBasketballBinding>? = null
    fun getHudBinding(): HudBinding<GameDetailsHudV2PostScheduledBasketballBinding>? {
        return hudBinding
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * payloads defaults to null. For status 1 with an unchanged layout, null leads doPartialBind
     * to run a full mid-game bind.
     */
    fun setUiModel(hudModel: HudModel, teamSelectedListener: TeamSelectedListener?, payloads: List<Any>? = null) {

        var pre: GameDetailsHudPreEventBinding? = null
        var mid: GameDetailsHudV2PostScheduledBasketballBinding? = null
        var post : GameDetailsHudV2PostGameBinding? = null

        //if inflated status is null or different from current status then we need to inflate again
        var fullBind = false

        // A status change, such as 1 to 2, clears the children and inflates the matching layout.
        // The same status keeps the existing views and bindings, which lets later calls bind only
        // part of the HUD.
        if (inflatedStatus == null || (inflatedStatus != hudModel.gameEventStatus)) {

            fullBind = true

            // Cleared before inflating. For an unsupported status the new HudBinding then holds
            // three nulls instead of bindings to removed views.
            hudBinding = null

            removeAllViews()

            // Status 0 uses the pre-event layout, 1 and 3 use the mid-game layout, and -1, 2, 4,
            // 5, 6 and 7 use the post-game layout. Any other value only logs a warning and leaves
            // the view empty.
            when (hudModel.gameEventStatus) {
                0 -> {
                    val context = context
                    val inflater = LayoutInflater.from(context)
                    // Inflating with attachToParent true adds the new view tree directly as a
                    // child of this FrameLayout.
                    pre = GameDetailsHudPreEventBinding.inflate(inflater, this, true)
                }
                1, 3 -> {
                    val context = context
                    val inflater = LayoutInflater.from(context)
                    mid = GameDetailsHudV2PostScheduledBasketballBinding.inflate(inflater, this, true)
                    // League 6 keeps three timeout slots per side, 5 keeps four and 34 keeps five;
                    // other leagues keep all six. This matches the slots bindTimeouts fills for
                    // each league. The hiding runs only at inflate time, because the views are
                    // reused while the status stays the same.
                    if (hudModel.leagueInt == 6) {//hide unused timeouts
                        mid.leftTimeout6.setVisibility(View.GONE)
                        mid.leftTimeout5.setVisibility(View.GONE)
                        mid.leftTimeout4.setVisibility(View.GONE)
                        mid.rightTimeout6.setVisibility(View.GONE)
                        mid.rightTimeout5.setVisibility(View.GONE)
                        mid.rightTimeout4.setVisibility(View.GONE)
                    }
                    if (hudModel.leagueInt == 5) {//hide unused timeouts
                        mid.leftTimeout6.setVisibility(View.GONE)
                        mid.leftTimeout5.setVisibility(View.GONE)
                        mid.rightTimeout6.setVisibility(View.GONE)
                        mid.rightTimeout5.setVisibility(View.GONE)
                    }
                    if (hudModel.leagueInt == 34) {//hide unused timeouts
                        mid.leftTimeout6.setVisibility(View.GONE)
                        mid.rightTimeout6.setVisibility(View.GONE)
                    }
                }
                -1, 2, 4, 5, 6, 7 -> {
                    val context = context
                    val inflater = LayoutInflater.from(context)
                    post = GameDetailsHudV2PostGameBinding.inflate(inflater, this, true)
                }
                else -> Diagnostics.w(TAG, "Unsupported event status for hud " + hudModel.gameEventStatus)
            }

            // Only the binding for the layout just inflated is non-null; the other two are null.
            hudBinding = HudBinding(pre, mid, post)

            // Recording the status lets the next call with the same status skip inflation and take
            // the partial path.
            inflatedStatus = hudModel.gameEventStatus
        }

        //always will bind main fields
        when (hudModel.gameEventStatus) {
            -1, 7 -> {
                // Statuses -1 and 7 both bind the post layout through the TBA binder.
                hudBinding?.apply {
                    PostScheduledBindHelper.bindTba(this, hudModel, teamSelectedListener)
                }
            }
            0 -> {
                hudBinding?.apply {
                    PreEventBindHelper.bindPreEvent(this, hudModel, teamSelectedListener)
                }
            }
            // Status 1 binds everything right after inflation. Otherwise the views already hold
            // the previous state, so only the flagged changes are applied.
            1 -> {
                if(fullBind) {
                    Diagnostics.d(TAG, "Doing full bind since game status has changed!")
                    hudBinding?.apply {
                        PostScheduledBindHelper.bindMidEvent(
                                this,
                                hudModel,
                                teamSelectedListener
                        )
                    }
                    //timeouts, bonus and fouls
                    bindInProgressBasketball(hudModel)
                } else {
                    doPartialBind(payloads, hudModel, teamSelectedListener)
                }
            }
            2 -> {
                hudBinding?.apply {
                    PostScheduledBindHelper.bindPostEvent(
                            this,
                            hudModel,
                            teamSelectedListener
                    )
                }
            }
            4 -> {
                hudBinding?.apply {
                    PostScheduledBindHelper.bindPostponed(
                            this,
                            hudModel,
                            teamSelectedListener
                    )
                }
            }
            5 -> {
                hudBinding?.apply {
                    PostScheduledBindHelper.bindCancelled(
                            this,
                            hudModel,
                            teamSelectedListener)
                }
            }
            6 -> {
                hudBinding?.apply {
                    PostScheduledBindHelper.bindSuspended(
                            this,
                            hudModel,
                            teamSelectedListener
                    )
                }
            }
            // The delayed status shares the mid-game layout but has no partial path. Every call
            // redraws the main fields and then the timeouts, bonus and fouls.
            3 -> {
                hudBinding?.apply {
                    PostScheduledBindHelper.bindDelayed(
                            this,
                            hudModel,
                            teamSelectedListener
                    )
                }
                //timeouts, bonus and fouls
                bindInProgressBasketball(hudModel)
            }
        }
    }

    /**
     * Applies diff payloads to a mid-game layout that is already inflated. Null or empty payloads
     * cause a full mid-game bind. Otherwise each payload is handled in order. Its flags are
     * independent, so one payload can refresh several sections, and later payloads can redraw the
     * same section again.
     */
    private fun doPartialBind(payloads: List<Any>?, hudModel: HudModel, teamSelectedListener: TeamSelectedListener?) {
        hudBinding?.apply {
            if (payloads.isNullOrEmpty()) {
                Diagnostics.d(TAG, "Doing full bind since payloads is empty!")
                PostScheduledBindHelper.bindMidEvent(this, hudModel, teamSelectedListener)

                //timeouts, bonus and fouls
                bindInProgressBasketball(hudModel)
                return
            } else {
                // payloads is non-null here, because isNullOrEmpty returned false above.
                for (p in payloads!!) {
                    if (p !is BasketballHudDiffPayload) {
                        Diagnostics.w(TAG, "Received a non-basketball payload in the basketball hud layout bind?!")
                        continue
                    }
                    val payload: BasketballHudDiffPayload = p

                    // The first payload with an event status change triggers a full bind and
                    // returns. Any payloads after it in the list are not read.
                    if (payload.isEventStatus) {
                        Diagnostics.d(TAG, "Doing full bind since payload reports an event status change!")

                        //A status change (e.g. to halftime) changes which parts of the mid-game layout are shown.
                        //Rather than handle this case in the partial bind, make the full bind call again.
                        PostScheduledBindHelper.bindMidEvent(this, hudModel, teamSelectedListener)

                        //timeouts, bonus and fouls
                        bindInProgressBasketball(hudModel)
                        return
                    }

                    if (payload.isGameStatus) {
                        // postStateCommon and bindingScores are nullable, so these sections are
                        // skipped when the binding does not have them.
                        postStateCommon?.hudGameStatus?.let { PostScheduledBindHelper.bindGameStatus(it, hudModel) }
                    }

                    if(payload.isScore) {
                        bindingScores?.let { PostScheduledBindHelper.bindScores(it, hudModel) }
                    }

                    if(payload.isDateOrTvNetwork) {
                        PostScheduledBindHelper.bindTvNetwork(commonBinding, hudModel)
                    }

                    if (payload.isTeamInfo) {
                        PostScheduledBindHelper.bindTeamInfo(bindingNameWithRank, hudModel)
                    }

                    if (payload.isTeamRecord) {
                        PostScheduledBindHelper.bindTeamRecord(commonBinding, hudModel)
                    }

                    if(payload.isTeamBackground) {
                        PostScheduledBindHelper.bindTeamBackground(this, hudModel, teamSelectedListener)
                    }

                    // Redraws only the timeout dots, using the counts from the model. Unlike
                    // bindInProgressBasketball, this path does not check isEnhancedData.
                    if(payload.isTimeouts) {
                        //bind timeouts
                        bindTimeouts(hudModel.leagueInt, hudModel.leftTeam.timeouts, hudModel.rightTeam.timeouts)
                    }

                    // Bonus and foul changes go through the full in-progress helper, which also
                    // redraws timeouts and applies the halftime and enhanced-data rules.
                    if (payload.isBonus || payload.isFouls) {
                        bindInProgressBasketball(hudModel)
                    }
                }
            }
        }
    }

    /**
     * Draws timeouts, bonus and fouls on the mid-game layout. Without enhanced data it hides both
     * timeout groups and the bottom row, then returns. With enhanced data it shows the timeout
     * groups first, and bindTimeouts may hide a side again if its count is null.
     */
    private fun bindInProgressBasketball(hudModel: HudModel) {
        hudBinding?.apply {
            if (this.midGameBinding != null) {
                if (!hudModel.isEnhancedData) {
                    this.midGameBinding.leftTimeoutGroup.visibility = View.GONE
                    this.midGameBinding.rightTimeoutGroup.visibility = View.GONE
                    this.midGameBinding.hudBasketballBottomRowContainer.visibility = View.GONE
                    return
                }

                //timeouts
                midGameBinding.leftTimeoutGroup.visibility = View.VISIBLE
                midGameBinding.rightTimeoutGroup.visibility = View.VISIBLE
                bindTimeouts(hudModel.leagueInt, hudModel.leftTeam.timeouts, hudModel.rightTeam.timeouts)

                // The `as` cast throws ClassCastException if the model's game state is not a
                // basketball state.
                val model = hudModel.gameStateModel as BaseBasketballGameStateModel

                // At halftime the bottom row, which holds the bonus and fouls, is hidden. The
                // timeouts stay visible.
                if (model.isHalftime()) {
                    //bonus & fouls
                    midGameBinding.hudBasketballBottomRowContainer.visibility = View.GONE
                } else {
                    // The bonus and fouls are redrawn from the state on every call. The away and
                    // home values go to the matching side of the HUD.
                    midGameBinding.hudBasketballBottomRowContainer.visibility = View.VISIBLE

                    //bonus
                    this@BasketballHudLayout.bindBonus((hudModel.gameStateModel as BaseBasketballGameStateModel).awayTeamInTheBonus,
                            (hudModel.gameStateModel as BaseBasketballGameStateModel).homeTeamInTheBonus)

                    this@BasketballHudLayout.bindFouls((hudModel.gameStateModel as BaseBasketballGameStateModel).awayTeamFouls,
                            (hudModel.gameStateModel as BaseBasketballGameStateModel).homeTeamFouls)
                }
            }
        }
    }

    /**
     * @homeFoulCount null to hide the fouls text, otherwise it will be blindly displayed with the home foul count
     * @awayFoulCount null to hide the foul text, otherwise it will be blindly displayed with the away foul count
     */
    private fun bindFouls(awayFoulCount: Int?, homeFoulCount: Int?) {
        hudBinding?.apply {
            if (this.midGameBinding != null) {

                //Show the number of fouls committed by each team
                if (homeFoulCount != null) {
                    midGameBinding.hudHomeFouls.visibility = View.VISIBLE
                    // Each side is shown or hidden on its own. For example, a home count of 4
                    // formats fouls_x with 4, while a null away count hides the away text.
                    midGameBinding.hudHomeFouls.text = context.getString(R.string.fouls_x, homeFoulCount)
                } else {
                    midGameBinding.hudHomeFouls.visibility = View.GONE
                }

                if (awayFoulCount != null) {
                    midGameBinding.hudAwayFouls.visibility = View.VISIBLE
                    midGameBinding.hudAwayFouls.text = context.getString(R.string.fouls_x, awayFoulCount)
                } else {
                    midGameBinding.hudAwayFouls.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Pass in false to hide, anything else will set to show
     * @isConnected false to hide the torq indicator, anything else will set to show
     */
    fun enableTorqAnimator(isConnected: Boolean) {
        hudBinding?.apply {
            if (this.midGameBinding != null) {
                // Re-binds the common post-state views from the mid-game root on each call. When
                // the pre or post layout is inflated, nothing changes.
                val bindingCommon = GameDetailsHudV2GameCommonPostStateBinding.bind(midGameBinding.root)
                PostScheduledBindHelper.bindTorqAnimation(bindingCommon, isConnected)
            }
        }

    }

    /**
     * @homeTeamInTheBonus - true to indicate that the home team is in the bonus
     */
    private fun bindBonus(awayTeamInTheBonus: Boolean, homeTeamInTheBonus: Boolean) {
        hudBinding?.apply {
            if (this.midGameBinding != null) {
                // Each indicator shows the on or off drawable; the bonus indicators are never
                // hidden here.
                midGameBinding.hudHomeBonusIndicator.setImageResource(if (homeTeamInTheBonus) R.drawable.game_details_hud_bonus_on else R.drawable.game_details_hud_bonus_off)
                midGameBinding.hudAwayBonusIndicator.setImageResource(if (awayTeamInTheBonus) R.drawable.game_details_hud_bonus_on else R.drawable.game_details_hud_bonus_off)
            }
        }
    }

    /**
     * Pass in null to hide a team's timeouts
     * @leftTimeouts number of left timeouts while in progress, null to hide
     * @rightTimeouts number of right timeouts while in progress, null to hide
     */
    private fun bindTimeouts(leagueInt: Int, leftTeamTimeouts: Int?, rightTeamTimeouts: Int?) {
        hudBinding?.apply {
            if (this.midGameBinding != null) {
                if (leftTeamTimeouts == null) {
                    //no left timeouts
                    midGameBinding.leftTimeoutGroup.visibility = View.GONE
                } else {
                    //show left timeouts
                    midGameBinding.leftTimeoutGroup.visibility = View.VISIBLE

                    // Timeout slot n is lit when the count is greater than n-1, so the dots fill
                    // from slot 1 upward. League 6 uses slots 1 to 3, league 5 uses 1 to 4, league
                    // 34 uses 1 to 5, and every other league uses 1 to 6. For example, league 5
                    // with 2 timeouts lights slots 1 and 2 and turns off 3 and 4. A count above
                    // the slot count lights every slot, and 0 or a negative count turns them all
                    // off.
                    when (leagueInt) {
                        6 -> {
                            midGameBinding.leftTimeout3.setImageResource(if (leftTeamTimeouts > 2) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.leftTimeout2.setImageResource(if (leftTeamTimeouts > 1) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.leftTimeout1.setImageResource(if (leftTeamTimeouts > 0) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                        }
                        5 -> {
                            midGameBinding.leftTimeout4.setImageResource(if (leftTeamTimeouts > 3) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.leftTimeout3.setImageResource(if (leftTeamTimeouts > 2) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.leftTimeout2.setImageResource(if (leftTeamTimeouts > 1) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.leftTimeout1.setImageResource(if (leftTeamTimeouts > 0) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                        }
                        34 -> {
                            midGameBinding.leftTimeout5.setImageResource(if (leftTeamTimeouts > 4) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.leftTimeout4.setImageResource(if (leftTeamTimeouts > 3) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.leftTimeout3.setImageResource(if (leftTeamTimeouts > 2) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.leftTimeout2.setImageResource(if (leftTeamTimeouts > 1) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.leftTimeout1.setImageResource(if (leftTeamTimeouts > 0) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                        }
                        else ->
                        {
                            midGameBinding.leftTimeout6.setImageResource(if (leftTeamTimeouts > 5) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.leftTimeout5.setImageResource(if (leftTeamTimeouts > 4) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.leftTimeout4.setImageResource(if (leftTeamTimeouts > 3) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.leftTimeout3.setImageResource(if (leftTeamTimeouts > 2) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.leftTimeout2.setImageResource(if (leftTeamTimeouts > 1) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.leftTimeout1.setImageResource(if (leftTeamTimeouts > 0) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                        }
                    }
                }

                // The right side follows the same per-league slot rules as the left, using its own
                // count.
                if (rightTeamTimeouts == null) {
                    //nuke view
                    midGameBinding.rightTimeoutGroup.visibility = View.GONE
                } else {
                    midGameBinding.rightTimeoutGroup.visibility = View.VISIBLE
                    when (leagueInt) {
                        6 -> {
                            midGameBinding.rightTimeout3.setImageResource(if (rightTeamTimeouts > 2) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.rightTimeout2.setImageResource(if (rightTeamTimeouts > 1) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.rightTimeout1.setImageResource(if (rightTeamTimeouts > 0) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                        }
                        5 -> {
                            midGameBinding.rightTimeout4.setImageResource(if (rightTeamTimeouts > 3) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.rightTimeout3.setImageResource(if (rightTeamTimeouts > 2) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.rightTimeout2.setImageResource(if (rightTeamTimeouts > 1) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.rightTimeout1.setImageResource(if (rightTeamTimeouts > 0) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                        }
                        34 -> {
                            midGameBinding.rightTimeout5.setImageResource(if (rightTeamTimeouts > 4) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.rightTimeout4.setImageResource(if (rightTeamTimeouts > 3) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.rightTimeout3.setImageResource(if (rightTeamTimeouts > 2) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.rightTimeout2.setImageResource(if (rightTeamTimeouts > 1) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.rightTimeout1.setImageResource(if (rightTeamTimeouts > 0) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                        }
                        else ->
                        {
                            midGameBinding.rightTimeout6.setImageResource(if (rightTeamTimeouts > 5) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.rightTimeout5.setImageResource(if (rightTeamTimeouts > 4) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.rightTimeout4.setImageResource(if (rightTeamTimeouts > 3) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.rightTimeout3.setImageResource(if (rightTeamTimeouts > 2) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.rightTimeout2.setImageResource(if (rightTeamTimeouts > 1) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                            midGameBinding.rightTimeout1.setImageResource(if (rightTeamTimeouts > 0) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                        }
                    }
                }
            }
        }
    }
}

