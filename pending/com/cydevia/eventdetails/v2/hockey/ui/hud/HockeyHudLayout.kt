/*
 * Swaps in one of three HUD layouts chosen by hudModel.gameEventStatus, then fills it through the
 * shared pre-event and post-scheduled bind helpers. For statuses 1 and 3 it also binds the hockey
 * power-play indicators and shots on goal. inflatedStatus records which status the current
 * children were inflated for, so a repeat call with the same status only rebinds the existing
 * views. bindInProgress looks up views in this frame, so it runs only after the inflation step of
 * the same call.
 */
package com.cydevia.eventdetails.v2.hockey.ui.hud

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cydevia.common.game.GameStateModel
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.hockey.ui.model.HockeyGameStateModel
import com.cydevia.hud.common.model.HudModel
import com.cydevia.hud.common.ui.PostScheduledBindHelper
import com.cydevia.hud.common.ui.PreEventBindHelper
import com.cydevia.hud.common.ui.TeamSelectedListener
import com.cysario.sclib.R

class HockeyHudLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until the first setUiModel call, then the status whose layout was last inflated,
     * including an unsupported one.
     */
    private var inflatedStatus: Int? = null

    fun setUiModel(hudModel: HudModel, teamSelectedListener: TeamSelectedListener) {
        // Re-inflates only on a status change: 1 then 1 keeps the views, while 1 then 3 removes
        // them and inflates the same hockey layout again.
        if (inflatedStatus == null || inflatedStatus != hudModel.gameEventStatus) {
            // Clears the previous layout so later findViewById calls cannot find views left over
            // from a different status.
            removeAllViews()

            when (hudModel.gameEventStatus) {
                // Passing this as root attaches the inflated children directly to this frame,
                // which is where the bind helpers and findViewById look for them.
                0 -> LayoutInflater.from(context).inflate(R.layout.game_details_hud_pre_event, this as ViewGroup) as ViewGroup
                -1,
                2,
                4,
                5,
                6,
                7 -> LayoutInflater.from(context).inflate(R.layout.game_details_hud_v2_post_game, this as ViewGroup) as ViewGroup
                // Only statuses 1 and 3 get the hockey-specific layout, and only they call
                // bindInProgress below.
                1,
                3 -> LayoutInflater.from(context).inflate(R.layout.game_details_hud_v2_post_scheduled_hockey, this as ViewGroup) as ViewGroup
                else -> Diagnostics.w(TAG, "Unsupported event status for hud " + hudModel.gameEventStatus)
            }

            // Also set for an unsupported status, so later calls with that status skip inflation
            // and leave the frame empty.
            inflatedStatus = hudModel.gameEventStatus
        }

        // Runs on every call, whether or not the layout was re-inflated. Statuses 2, 4, 5 and 6
        // share one layout but each gets its own helper, -1 and 7 share bindTba, and unsupported
        // values bind nothing.
        when (hudModel.gameEventStatus) {
            0 -> PreEventBindHelper.bindPreEvent(this, hudModel, teamSelectedListener)

            -1,
            7 -> PostScheduledBindHelper.bindTba(this, hudModel, teamSelectedListener)

            // The shared helper binds first, then bindInProgress sets the hockey-only views.
            1 -> {
                PostScheduledBindHelper.bindMidEvent(this, hudModel, teamSelectedListener)
                bindInProgress(hudModel)
            }

            3 -> {
                PostScheduledBindHelper.bindDelayed(this, hudModel, teamSelectedListener)
                bindInProgress(hudModel)
            }

            2 -> PostScheduledBindHelper.bindPostEvent(this, hudModel, teamSelectedListener)


            4 -> PostScheduledBindHelper.bindPostponed(this, hudModel, teamSelectedListener)

            5 -> PostScheduledBindHelper.bindCancelled(this, hudModel, teamSelectedListener)

            6 -> PostScheduledBindHelper.bindSuspended(this, hudModel, teamSelectedListener)
        }
    }

    private fun bindInProgress(hudModel: HudModel) {
        // The cast throws ClassCastException if the model's game state is any other GameStateModel
        // type.
        val model = hudModel.gameStateModel as HockeyGameStateModel

        // Away is checked first, so if both power-play flags are true only the away indicator is
        // turned on.
        when {
            model.isAwayTeamPowerPlay -> {
                findViewById<ImageView>(R.id.hud_away_pp_indicator).setImageResource(R.drawable.game_details_hud_bonus_on)
                findViewById<ImageView>(R.id.hud_home_pp_indicator).setImageResource(R.drawable.game_details_hud_bonus_off)

                findViewById<LinearLayout>(R.id.hud_power_play_container).visibility = View.VISIBLE
            }
            model.isHomeTeamPowerPlay -> {
                findViewById<ImageView>(R.id.hud_away_pp_indicator).setImageResource(R.drawable.game_details_hud_bonus_off)
                findViewById<ImageView>(R.id.hud_home_pp_indicator).setImageResource(R.drawable.game_details_hud_bonus_on)

                findViewById<LinearLayout>(R.id.hud_power_play_container).visibility = View.VISIBLE
            }
            else -> {
                // INVISIBLE keeps the container's space, so nearby HUD views do not shift when a
                // power play starts or ends. The indicator images are left unchanged here.
                findViewById<LinearLayout>(R.id.hud_power_play_container).visibility = View.INVISIBLE
            }
        }

        // A missing shots-on-goal value is formatted as 0.
        findViewById<TextView>(R.id.hud_away_sog).text = context.getString(R.string.gametracker_hockey_hud_shoots_on_goal, model.awayTeamShotsOnGoal ?: 0)
        findViewById<TextView>(R.id.hud_home_sog).text = context.getString(R.string.gametracker_hockey_hud_shoots_on_goal,model.homeTeamShotsOnGoal ?: 0)
    }

    companion object {
        private val TAG = HockeyHudLayout::class.java.simpleName
    }
}
