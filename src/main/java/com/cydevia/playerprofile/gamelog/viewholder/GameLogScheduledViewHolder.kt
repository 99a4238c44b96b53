/*
 * Binds a scheduled game-log row, writing the model's date and opponent into two text views of an
 * inflated layout. As in the bye-week holder, `type` is the layout resource id, so the adapter's
 * view type and inflated layout stay tied together.
 */
package com.cydevia.playerprofile.gamelog.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.playerprofile.gamelog.model.GameLogScheduledUiModel
import com.cysario.sclib.R


class GameLogScheduledViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val containerView: View
        get() = itemView

    companion object {
        private val layout: Int
            get() = R.layout.player_profile_game_log_scheduled

        val type: Int
            get() = layout
    }

    fun bind(model: GameLogScheduledUiModel) {
        // The views are looked up by id on every bind rather than cached. A missing view in the
        // layout fails here at bind time, not at construction.
        containerView.findViewById<TextView>(R.id.game_log_date).text = model.date
        containerView.findViewById<TextView>(R.id.game_log_opponent).text = model.opponent
    }
}
