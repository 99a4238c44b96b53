/*
 * Shows one player's tackle line. The constructor inflates the row layout, and bind fills five
 * text views from a FootballPlayerTackleStats. With no league check here or in the tackle header,
 * the columns always line up.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerTackleStats
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerFootballTackleStatsBinding

class FootballPlayerTackleStatsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        val type = R.layout.gametracker_football_tackle_stats
        private val layout = type
    }

    private val binding = GametrackerFootballTackleStatsBinding.bind(itemView)

    /**
     * All five views are overwritten on each call, so a recycled holder shows only the latest
     * player.
     */
    fun bind(model: FootballPlayerTackleStats) {
        binding.gametrackerStatsFootballTackleTotal.text = model.totalTackles
        binding.gametrackerStatsFootballTackleSolo.text = model.soloTackles
        binding.gametrackerStatsFootballTackleAssist.text = model.assists
        binding.gametrackerStatsFootballTackleSack.text = model.sacks
        binding.gametrackerStatsFootballTackleFf.text = model.forcedFumbles
    }
}
