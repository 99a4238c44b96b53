/*
 * Inflates one of three header layouts into this FrameLayout, chosen by HudModel.gameEventStatus,
 * then fills it through PreEventBindHelper or PostScheduledBindHelper. setUiModel can run on every
 * model update, since it rebuilds the layout only when the status differs from the last one
 * inflated but rebinds on every call.
 */
package com.cydevia.eventdetails.v2.soccer.ui.hud

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.cydevia.debug.Diagnostics
import com.cydevia.hud.common.model.HudModel
import com.cydevia.hud.common.ui.PostScheduledBindHelper
import com.cydevia.hud.common.ui.PreEventBindHelper
import com.cydevia.hud.common.ui.TeamSelectedListener
import com.cysario.sclib.R

private val TAG = SoccerHudLayout::class.java.simpleName

class SoccerHudLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The status whose layout is inflated now; it is null until the first setUiModel call, so that
     * call always inflates.
     */
    private var inflatedStatus: Int? = null

    fun setUiModel(hudModel: HudModel, teamSelectedListener: TeamSelectedListener) {
        if (inflatedStatus == null || inflatedStatus!! != hudModel.gameEventStatus) {
            removeAllViews()

            when (hudModel.gameEventStatus) {
                0 ->
                    inflate(context, R.layout.game_details_hud_pre_event, this@SoccerHudLayout)
                1,
                3 ->
                    inflate(context, R.layout.game_details_hud_v2_post_scheduled_soccer, this@SoccerHudLayout)
                -1,
                2,
                4,
                5,
                6,
                7 ->
                    inflate(context, R.layout.game_details_hud_v2_post_game, this@SoccerHudLayout)
                else -> Diagnostics.w(TAG, "Unsupported event status for hud ${hudModel.gameEventStatus}")
            }

            // This is recorded even for an unsupported status, so the view stays empty, and with
            // no branch in the second when it stays unbound until the status changes.
            inflatedStatus = hudModel.gameEventStatus
        }

        // Statuses -1 and 7 share the post-game layout but are bound with bindTba rather than
        // bindPostEvent.
        when (hudModel.gameEventStatus) {
            0 -> PreEventBindHelper.bindPreEvent(this, hudModel, teamSelectedListener)
            1 -> {
                PostScheduledBindHelper.bindMidEvent(this, hudModel, teamSelectedListener)
                bindInProgress(hudModel)
            }
            2 -> PostScheduledBindHelper.bindPostEvent(this, hudModel, teamSelectedListener)
            3 -> {
                PostScheduledBindHelper.bindDelayed(this, hudModel, teamSelectedListener)
                bindInProgress(hudModel)
            }
            4 -> PostScheduledBindHelper.bindPostponed(this, hudModel, teamSelectedListener)
            5 -> PostScheduledBindHelper.bindCancelled(this, hudModel, teamSelectedListener)
            6 -> PostScheduledBindHelper.bindSuspended(this, hudModel, teamSelectedListener)
            -1, 7 -> PostScheduledBindHelper.bindTba(this, hudModel, teamSelectedListener)
        }
    }

    /**
     * Only statuses 1 and 3 call this, after the helper has bound, so these views end up hidden.
     * Both statuses inflate the layout that holds these ids, and findViewById into a non-null
     * TextView would throw if they were missing.
     */
    private fun bindInProgress(hudModel: HudModel) {
        findViewById<TextView>(R.id.hud_away_sog).visibility = GONE
        findViewById<TextView>(R.id.hud_home_sog).visibility = GONE
    }

}
