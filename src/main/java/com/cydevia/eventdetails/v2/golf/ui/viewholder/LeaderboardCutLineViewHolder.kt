/*
 * Shows the leaderboard's cut-line row by putting the model's cutLineLabel into the layout's text
 * view. As with the other holders, type reuses the layout id.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardCutLine
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LeaderboardCutLineBinding

class LeaderboardCutLineViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)){

    companion object {
        val layout = R.layout.leaderboard_cut_line

        val type = layout
    }

    private val binding = LeaderboardCutLineBinding.bind(itemView)

    fun bind(cutLineModel: LeaderboardCutLine) {
        binding.cutLineText.text = cutLineModel.cutLineLabel
    }
}
