/*
 * Swaps in one of three HUD layouts according to the model's gameEventStatus, then binds data into
 * whichever layout is attached. setUiModel clears and re-inflates children only when the status
 * differs from the one last inflated. It then hands the view to a PreEventBindHelper or
 * PostScheduledBindHelper method chosen by that status. For statuses 1 and 3 it also fills the
 * baseball-specific bases and ball/strike/out indicators through bindInProgress. inflatedStatus is
 * the only state kept between calls.
 */
package com.cydevia.eventdetails.v2.baseball.ui.hud

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.Group

import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.baseball.ui.model.BaseballGameStateModel
import com.cydevia.hud.common.model.HudModel
import com.cydevia.hud.common.ui.PostScheduledBindHelper
import com.cydevia.hud.common.ui.PreEventBindHelper
import com.cydevia.hud.common.ui.TeamSelectedListener
import com.cydevia.leaguesections.scores.ui.views.BasesView
import com.cysario.sclib.R

class MlbHudLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Status whose layout is currently attached, null before the first setUiModel call; an
     * unsupported status is still recorded here, so repeating it skips both inflation and the
     * warning.
     */
    private var inflatedStatus: Int? = null

    fun setUiModel(hudModel: HudModel, teamSelectedListener: TeamSelectedListener) {
        // Only re-inflate when the event status changes
        if (null == inflatedStatus || inflatedStatus != hudModel.gameEventStatus) {
            // inflate with attachToRoot true appends to this FrameLayout, so without clearing
            // first the old layout's views would stay and findViewById could match an id in the
            // old layout.
            removeAllViews()
            // Statuses -1, 2, 4, 5, 6 and 7 share the post-game layout, 0 uses the pre-event
            // layout, and 1 and 3 use the baseball layout holding the views bindInProgress looks
            // up.
            when (hudModel.gameEventStatus) {
                -1, 2, 4, 5, 6, 7 -> {
                    LayoutInflater.from(context)
                        .inflate(R.layout.game_details_hud_v2_post_game, this, true)
                }

                0 -> {
                    LayoutInflater.from(context)
                        .inflate(R.layout.game_details_hud_pre_event, this, true)
                }
                1, 3 -> {
                    LayoutInflater.from(context)
                        .inflate(R.layout.game_details_hud_v2_post_scheduled_baseball, this, true)
                }

                else -> Diagnostics.w(TAG, "Unsupported event status for hud ${hudModel.gameEventStatus}")
            }
            inflatedStatus = hudModel.gameEventStatus
        }

        // Binding runs on every call, including when the layout was reused, so values refresh
        // without re-inflating; a status outside -1..7 gets no binding.
        when (hudModel.gameEventStatus) {
            -1, 7 -> PostScheduledBindHelper.bindTba(this, hudModel, teamSelectedListener)

            0 -> PreEventBindHelper.bindPreEvent(this, hudModel, teamSelectedListener)

            // Status 1 binds the shared mid-event fields and then overlays the baseball count and
            // bases.
            1 -> {
                PostScheduledBindHelper.bindMidEvent(this, hudModel, teamSelectedListener)
                bindInProgress(hudModel)
            }

            2 -> PostScheduledBindHelper.bindPostEvent(this, hudModel, teamSelectedListener)

            // Status 3 shows the same in-progress details as status 1 after the delayed binding.
            3 -> {
                PostScheduledBindHelper.bindDelayed(this, hudModel, teamSelectedListener)
                bindInProgress(hudModel)
            }

            4 -> PostScheduledBindHelper.bindPostponed(this, hudModel, teamSelectedListener)
            5 -> PostScheduledBindHelper.bindCancelled(this, hudModel, teamSelectedListener)
            6 -> PostScheduledBindHelper.bindSuspended(this, hudModel, teamSelectedListener)
        }
    }

    /**
     * Casts gameStateModel to BaseballGameStateModel, throwing if the model holds another type, so
     * it is only called for statuses whose model is baseball.
     */
    private fun bindInProgress(hudModel: HudModel) {
        val bbModel = hudModel.gameStateModel as BaseballGameStateModel

        // The live-count group is shown only with enhanced data and an active inning; otherwise it
        // is made INVISIBLE, which keeps its space in the layout, unlike GONE.
        if (hudModel.isEnhancedData && bbModel.isInningActive) {
            val midEventGroup = findViewById<Group>(R.id.game_details_baseball_hud_v2_mid_event_group)
            midEventGroup.visibility = View.VISIBLE

            val basesView = findViewById<BasesView>(R.id.game_details_baseball_hud_v2_bases)
            // Passes the three runner values straight through in first, second, third order.
            basesView.setOccupiedBases(
                (hudModel.gameStateModel as BaseballGameStateModel).runnerOnFirst,
                (hudModel.gameStateModel as BaseballGameStateModel).runnerOnSecond,
                (hudModel.gameStateModel as BaseballGameStateModel).runnerOnThird
            )

            // Ball indicators
            val ball4Indicator = findViewById<ImageView>(R.id.pitches_count_ball_4)
            // Elvis binds tighter than >=, so a null count counts as 0; each light is on when the
            // count reaches its index, e.g. balls = 2 lights ball 1 and 2 and leaves 3 and 4 off.
            ball4Indicator.setImageResource(if ((hudModel.gameStateModel as BaseballGameStateModel).balls ?: 0 >= 4) R.drawable.baseball_count_on_green else R.drawable.baseball_count_off)
            val ball3Indicator = findViewById<ImageView>(R.id.pitches_count_ball_3)
            ball3Indicator.setImageResource(if ((hudModel.gameStateModel as BaseballGameStateModel).balls ?: 0 >= 3) R.drawable.baseball_count_on_green else R.drawable.baseball_count_off)
            val ball2Indicator = findViewById<ImageView>(R.id.pitches_count_ball_2)
            ball2Indicator.setImageResource(if ((hudModel.gameStateModel as BaseballGameStateModel).balls ?: 0 >= 2) R.drawable.baseball_count_on_green else R.drawable.baseball_count_off)
            val ball1Indicator = findViewById<ImageView>(R.id.pitches_count_ball_1)
            // Written as the inverse test, but gives the same result as the others: lit for any
            // count of 1 or more.
            ball1Indicator.setImageResource(if ((hudModel.gameStateModel as BaseballGameStateModel).balls ?: 0 < 1) R.drawable.baseball_count_off else R.drawable.baseball_count_on_green)

            // Strike indicators
            val strike3Indicator = findViewById<ImageView>(R.id.pitches_count_strike_3)
            // Strikes use the red drawable with the same threshold rule; strikes = 3 lights all
            // three.
            strike3Indicator.setImageResource(if ((hudModel.gameStateModel as BaseballGameStateModel).strikes ?: 0 >= 3) R.drawable.baseball_count_on_red else R.drawable.baseball_count_off)
            val strike2Indicator = findViewById<ImageView>(R.id.pitches_count_strike_2)
            strike2Indicator.setImageResource(if ((hudModel.gameStateModel as BaseballGameStateModel).strikes ?: 0 >= 2) R.drawable.baseball_count_on_red else R.drawable.baseball_count_off)
            val strike1Indicator = findViewById<ImageView>(R.id.pitches_count_strike_1)
            strike1Indicator.setImageResource(if ((hudModel.gameStateModel as BaseballGameStateModel).strikes ?: 0 >= 1) R.drawable.baseball_count_on_red else R.drawable.baseball_count_off)

            // Out indicators
            val out3Indicator = findViewById<ImageView>(R.id.pitches_count_out_3)
            // Outs follow the strike rule; outs = 1 lights only the first indicator.
            out3Indicator.setImageResource(if ((hudModel.gameStateModel as BaseballGameStateModel).outs ?: 0 >= 3) R.drawable.baseball_count_on_red else R.drawable.baseball_count_off)
            val out2Indicator = findViewById<ImageView>(R.id.pitches_count_out_2)
            out2Indicator.setImageResource(if ((hudModel.gameStateModel as BaseballGameStateModel).outs ?: 0 >= 2) R.drawable.baseball_count_on_red else R.drawable.baseball_count_off)
            val out1Indicator = findViewById<ImageView>(R.id.pitches_count_out_1)
            out1Indicator.setImageResource(if ((hudModel.gameStateModel as BaseballGameStateModel).outs ?: 0 >= 1) R.drawable.baseball_count_on_red else R.drawable.baseball_count_off)
        } else {
            val midEventGroup = findViewById<Group>(R.id.game_details_baseball_hud_v2_mid_event_group)
            midEventGroup.visibility = View.INVISIBLE
        }
    }

    companion object {
        /**
         * Tag for the unsupported-status warning.
         */
        private val TAG = MlbHudLayout::class.java.simpleName
    }
}
