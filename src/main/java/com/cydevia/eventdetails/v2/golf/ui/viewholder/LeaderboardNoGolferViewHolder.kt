/*
 * Shows the leaderboard's empty-state row as a single message taken from the model's description.
 * The holder keeps no other state, so rebinding a recycled view just replaces the text.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardNoGolfersModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GolfLeaderboardEmptyGolfersItemBinding

class LeaderboardNoGolferViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        /**
         * As in the other leaderboard holders, layout and type share one resource id.
         */
        val layout: Int = R.layout.golf_leaderboard_empty_golfers_item
        val type: Int = R.layout.golf_leaderboard_empty_golfers_item
    }

    private val binding: GolfLeaderboardEmptyGolfersItemBinding = GolfLeaderboardEmptyGolfersItemBinding.bind(itemView)

    fun bind(model: LeaderboardNoGolfersModel) {
        binding.leaderboardEmptyMessage.text = model.description
    }
}
