/*
 * Inflates the home-side goal row from a KeyEventGoalModel, setting minute, name-and-score text
 * and a goal icon whose tint shows whether it was an own goal. A click listener created once in
 * init reads the model kept by the latest bind and passes that player's id and name to the
 * listener. An unbound holder ignores taps.
 */
package com.cydevia.eventdetails.v2.soccer.common.plays.viewholder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventGoalModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.KeyEventGoalHomeBinding

class KeyEventGoalHomeViewHolder(
    parent: ViewGroup,
    private val onPlayerClickedListener: OnPlayerClickedListener,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false),
) {
    private val binding = KeyEventGoalHomeBinding.bind(itemView)

    /**
     * Null until the first bind; kept so taps report the goal currently displayed.
     */
    private var player: KeyEventGoalModel? = null

    init {
        binding.background.setOnClickListener {
            player?.let {
                onPlayerClickedListener.onPlayerClicked(it.playerId, it.playerFullName)
            }
        }
    }

    fun bind(model: KeyEventGoalModel) {
        player = model
        binding.minute.text = model.displayMinute
        // minWidth needs pixels, so the model's dimension resource is converted here.
        binding.minute.minWidth =
            binding.minute.resources.getDimensionPixelSize(model.minuteTextViewMinWidthRes)
        binding.playerName.text = model.playerNameAndScore
        // The filter is rebuilt on every bind, so no tint from an earlier goal stays on a reused
        // row.
        binding.goal.colorFilter = with(itemView.context) {
            // Colour depends on whether the goal was own goal or not
            if (model.isOwnGoal) {
                // With SRC_IN the icon keeps its outline but takes the colour resolved from
                // app_graphic_negative.
                PorterDuffColorFilter(
                    ArrowheadThemeUtils.getColor(this, R.attr.app_graphic_negative),
                    PorterDuff.Mode.SRC_IN,
                )
            } else {
                // Non-own goals take the colour resolved from app_icon_primary.
                PorterDuffColorFilter(
                    ArrowheadThemeUtils.getColor(this, R.attr.app_icon_primary),
                    PorterDuff.Mode.SRC_IN,
                )
            }
        }
    }

    companion object {
        /**
         * Exposes the layout id as the view type.
         */
        val type: Int
            @LayoutRes get() = layout

        @LayoutRes
        private val layout = R.layout.key_event_goal_home
    }
}
