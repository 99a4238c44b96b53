/*
 * A FrameLayout that swaps its inflated child layout to match a HUD model's numeric event status,
 * then fills that layout through shared bind helpers. setUiModel is the entry point. It
 * re-inflates only when the status differs from the one last inflated, and it hides the fifth and
 * sixth timeout icons for league 5 right after inflating. It then dispatches on the status to a
 * helper. For statuses 1 and 3 it also binds the basketball timeouts, bonus and fouls, which casts
 * the game state to BasketballGameStateModel, so that type is required there. Views are looked up
 * by id on every call rather than cached.
 */
package com.cydevia.eventdetails.v2.basketball.ui.hud

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.basketball.ui.model.BasketballGameStateModel
import com.cydevia.hud.common.model.HudModel
import com.cydevia.hud.common.ui.PostScheduledBindHelper
import com.cydevia.hud.common.ui.PreEventBindHelper
import com.cydevia.hud.common.ui.TeamSelectedListener
import com.cysario.sclib.R

class BasketballHudLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Status whose layout is currently inflated. It is null until the first setUiModel call, which
     * forces the first inflation. An unsupported status is stored too, so later calls with the
     * same status do not inflate again.
     */
    private var inflatedStatus: Int? = null

    fun setUiModel(hudModel: HudModel, teamSelectedListener: TeamSelectedListener) {
        val prevStatus = inflatedStatus
        val newStatus = hudModel.gameEventStatus
        if (prevStatus == null || prevStatus != newStatus) {
            // Clearing first stops inflate(..., this) from adding a second layout beside the old
            // one. Calls with an unchanged status skip this block and rebind the existing views in
            // place.
            removeAllViews()
            // Statuses -1, 2, 4, 5, 6 and 7 share the post-game layout, and 0 gets the pre-event
            // layout. Only 1 and 3 get the layout holding the timeout, bonus and foul views.
            when (hudModel.gameEventStatus) {
                -1, 2, 4, 5, 6, 7 -> {
                    LayoutInflater.from(context).inflate(R.layout.game_details_hud_v2_post_game, this)
                }
                0 -> {
                    LayoutInflater.from(context).inflate(R.layout.game_details_hud_pre_event, this)
                }
                1, 3 -> {
                    LayoutInflater.from(context).inflate(R.layout.game_details_hud_v2_post_scheduled_basketball, this)
                }
                else -> {
                    // An unrecognised status only logs, so the frame stays empty after
                    // removeAllViews. The binding when below has no branch for it either.
                    Diagnostics.w(TAG, "Unsupported event status for hud ${hudModel.gameEventStatus}")
                }
            }
            // League 5 shows only four timeout indicators per team
            if(hudModel.leagueInt == 5) {
                // findViewById returns null when the inflated layout lacks these ids, so the safe
                // calls let this run after any of the three layouts. The icons are hidden only at
                // inflation time, so a later league change with the same status does not hide
                // them.
                findViewById<ImageView>(R.id.left_timeout_6)?.visibility = View.GONE
                findViewById<ImageView>(R.id.left_timeout_5)?.visibility = View.GONE
                findViewById<ImageView>(R.id.right_timeout_6)?.visibility = View.GONE
                findViewById<ImageView>(R.id.right_timeout_5)?.visibility = View.GONE
            }
            inflatedStatus = hudModel.gameEventStatus
        }
        // Binding runs on every call, even when the layout was reused, so each update refreshes
        // the shown values.
        when(hudModel.gameEventStatus) {
            -1, 7 -> {
                PostScheduledBindHelper.bindTba(this, hudModel, teamSelectedListener)
            }
            0 -> {
                PreEventBindHelper.bindPreEvent(this, hudModel, teamSelectedListener)
            }
            1 -> {
                PostScheduledBindHelper.bindMidEvent(this, hudModel, teamSelectedListener)
                // Runs after the shared helper. Its non-null lookups rely on the post-scheduled
                // basketball layout that statuses 1 and 3 inflate.
                bindInProgressBasketball(hudModel)
            }
            2 -> {
                PostScheduledBindHelper.bindPostEvent(this, hudModel, teamSelectedListener)
            }
            3 -> {
                PostScheduledBindHelper.bindDelayed(this, hudModel, teamSelectedListener)
                bindInProgressBasketball(hudModel)
            }
            4 -> {
                PostScheduledBindHelper.bindPostponed(this, hudModel, teamSelectedListener)
            }
            5 -> {
                PostScheduledBindHelper.bindCancelled(this, hudModel, teamSelectedListener)
            }
            6 -> {
                PostScheduledBindHelper.bindSuspended(this, hudModel, teamSelectedListener)
            }
        }
    }

    /**
     * With enhanced data, both timeout groups are shown and bound. At halftime the bonus and foul
     * row is hidden; otherwise that row is shown and bound. Without enhanced data, all three are
     * hidden. Each cast of gameStateModel throws ClassCastException if it is not a
     * BasketballGameStateModel.
     */
    private fun bindInProgressBasketball(hudModel: HudModel) {
        if (hudModel.isEnhancedData) {
            findViewById<LinearLayout>(R.id.left_timeout_group).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.right_timeout_group).visibility = View.VISIBLE
            // bindTimeouts can hide a group again right after the two lines above showed it, when
            // that team's count is null.
            bindTimeouts(hudModel.leagueInt, hudModel.leftTeam.timeouts, hudModel.rightTeam.timeouts)
            if ((hudModel.gameStateModel as BasketballGameStateModel).isHalftime) {
                findViewById<Group>(R.id.hud_basketball_bottom_row_container).visibility = View.GONE
            } else {
                findViewById<Group>(R.id.hud_basketball_bottom_row_container).visibility = View.VISIBLE
                bindBonus(
                    (hudModel.gameStateModel as BasketballGameStateModel).awayTeamInTheBonus,
                    (hudModel.gameStateModel as BasketballGameStateModel).homeTeamInTheBonus
                )
                bindFouls(
                    (hudModel.gameStateModel as BasketballGameStateModel).awayTeamFouls,
                    (hudModel.gameStateModel as BasketballGameStateModel).homeTeamFouls
                )
            }
        } else {
            findViewById<LinearLayout>(R.id.left_timeout_group).visibility = View.GONE
            findViewById<LinearLayout>(R.id.right_timeout_group).visibility = View.GONE
            findViewById<Group>(R.id.hud_basketball_bottom_row_container).visibility = View.GONE
        }
    }


    /**
     * Icon i is lit when the remaining count is greater than i - 1, so the first N icons light up.
     * In league 5 with 2 remaining, icons 1 and 2 are on and 3 and 4 are off. Elsewhere, 7
     * remaining lights all six and 0 or less lights none. League 5 sets only icons 1 to 4, leaving
     * 5 and 6 as hidden at inflation.
     */
    private fun bindTimeouts(leagueInt:Int, leftTimeoutsRemaining: Int?, rightTimeoutsRemaining: Int?) {
        leftTimeoutsRemaining?.let {
            findViewById<LinearLayout>(R.id.left_timeout_group).visibility = View.VISIBLE
            if(leagueInt == 5){
                findViewById<ImageView>(R.id.left_timeout_4).setImageResource(if (it > 3) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                findViewById<ImageView>(R.id.left_timeout_3).setImageResource(if (it > 2) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                findViewById<ImageView>(R.id.left_timeout_2).setImageResource(if (it > 1) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                findViewById<ImageView>(R.id.left_timeout_1).setImageResource(if (it > 0) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
            }else{
                findViewById<ImageView>(R.id.left_timeout_6).setImageResource(if (it > 5) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                findViewById<ImageView>(R.id.left_timeout_5).setImageResource(if (it > 4) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                findViewById<ImageView>(R.id.left_timeout_4).setImageResource(if (it > 3) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                findViewById<ImageView>(R.id.left_timeout_3).setImageResource(if (it > 2) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                findViewById<ImageView>(R.id.left_timeout_2).setImageResource(if (it > 1) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                findViewById<ImageView>(R.id.left_timeout_1).setImageResource(if (it > 0) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
            }
        } ?: run {
            // A null count hides that team's whole group. The let block ends in Unit, so run
            // executes only for null.
            findViewById<LinearLayout>(R.id.left_timeout_group).visibility = View.GONE
        }
        // Mirrors the left-side logic for the right team with the right_* ids.
        rightTimeoutsRemaining?.let {
            findViewById<LinearLayout>(R.id.right_timeout_group).visibility = View.VISIBLE
            if(leagueInt == 5){
                findViewById<ImageView>(R.id.right_timeout_4).setImageResource(if (it > 3) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                findViewById<ImageView>(R.id.right_timeout_3).setImageResource(if (it > 2) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                findViewById<ImageView>(R.id.right_timeout_2).setImageResource(if (it > 1) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                findViewById<ImageView>(R.id.right_timeout_1).setImageResource(if (it > 0) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
            }else{
                findViewById<ImageView>(R.id.right_timeout_6).setImageResource(if (it > 5) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                findViewById<ImageView>(R.id.right_timeout_5).setImageResource(if (it > 4) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                findViewById<ImageView>(R.id.right_timeout_4).setImageResource(if (it > 3) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                findViewById<ImageView>(R.id.right_timeout_3).setImageResource(if (it > 2) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                findViewById<ImageView>(R.id.right_timeout_2).setImageResource(if (it > 1) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
                findViewById<ImageView>(R.id.right_timeout_1).setImageResource(if (it > 0) R.drawable.game_details_hud_timeout_on else R.drawable.game_details_hud_timeout_off)
            }
        } ?: run {
            findViewById<LinearLayout>(R.id.right_timeout_group).visibility = View.GONE
        }
    }

    /**
     * The parameters come in away-first order, matching the call site, while the home indicator is
     * set first.
     */
    private fun bindBonus(awayTeamInTheBonus: Boolean, homeTeamInTheBonus: Boolean) {
        findViewById<ImageView>(R.id.hud_home_bonus_indicator)
            .setImageResource(if (homeTeamInTheBonus) R.drawable.game_details_hud_bonus_on else R.drawable.game_details_hud_bonus_off)
        findViewById<ImageView>(R.id.hud_away_bonus_indicator)
            .setImageResource(if (awayTeamInTheBonus) R.drawable.game_details_hud_bonus_on else R.drawable.game_details_hud_bonus_off)
    }

    /**
     * Each count is formatted through the fouls_x string resource, with the integer as its format
     * argument.
     */
    private fun bindFouls(awayTeamFouls: Int, homeTeamFouls: Int) {
        findViewById<TextView>(R.id.hud_home_fouls).text =
            context.getString(R.string.fouls_x, homeTeamFouls)
        findViewById<TextView>(R.id.hud_away_fouls).text =
            context.getString(R.string.fouls_x, awayTeamFouls)
    }

    companion object {
        /**
         * Log tag for the unsupported-status warning.
         */
        private val TAG = BasketballHudLayout::class.java.simpleName
    }
}
