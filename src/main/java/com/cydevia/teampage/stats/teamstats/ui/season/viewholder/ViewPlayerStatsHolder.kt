/*
 * Inflates a row holding a single button and forwards each click to the listener's showTeamStats.
 * There is no bind method, so the row shows no per-item data and looks the same at every position.
 */
package com.cydevia.teampage.stats.teamstats.ui.season.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.teamstats.ui.season.IViewTeamStatsListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TeamStatsViewPlayerStatsBinding

class ViewPlayerStatsHolder(parent: ViewGroup, listener: IViewTeamStatsListener): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)){
    companion object {
        private val layout = R.layout.team_stats_view_player_stats
        val type = layout
    }

    private val binding = TeamStatsViewPlayerStatsBinding.bind(itemView)

    init {
        // The listener is wired once at creation, so a recycled holder keeps calling the same
        // listener.
        binding.teamStatsViewPlayerStatsButton.setOnClickListener {
            listener.showTeamStats()
        }
    }
}
