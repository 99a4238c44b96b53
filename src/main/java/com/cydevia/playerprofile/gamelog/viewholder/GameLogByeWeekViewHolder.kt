/*
 * Binds a bye-week game-log row, copying only the model's date into the view. The inflated layout
 * resource id doubles as the adapter view type through `type`, so each row layout used this way
 * gives a distinct type.
 */
package com.cydevia.playerprofile.gamelog.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.playerprofile.gamelog.model.GameLogByeWeekUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerProfileGameLogByeBinding


class GameLogByeWeekViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PlayerProfileGameLogByeBinding.bind(itemView)

    companion object {
        private val layout: Int
            get() = R.layout.player_profile_game_log_bye

        // Exposes the layout id so an adapter can match an item's view type to this holder without
        // a separate constant.
        val type: Int
            get() = layout
    }

    fun bind(model: GameLogByeWeekUiModel) {
        binding.gameLogDate.text = model.date
    }
}
