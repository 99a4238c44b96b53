/*
 * Shows a player's fumble stat line. The binding is created once from the inflated view, and each
 * bind writes the model's fumbles, lost and recovered strings over whatever a recycled row held
 * before.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.boxscore.ui.model.FumblesPlayerStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreFumblesStatsItemBinding

class FumblesPlayerStatsViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = FootballBoxscoreFumblesStatsItemBinding.bind(itemView)

    fun bind(model: FumblesPlayerStatsModel) {
        binding.boxscoreFumblesStatFum.text = model.fumbles
        binding.boxscoreFumblesStatLost.text = model.fumblesLost
        binding.boxscoreFumblesStatRec.text = model.fumblesRecovered
    }

    companion object {
        private const val layout = R.layout.football_boxscore_fumbles_stats_item
        /**
         * The view type reuses the layout id, which keeps it distinct from the other holders'
         * types as long as their layouts differ.
         */
        const val type = layout
    }
}
