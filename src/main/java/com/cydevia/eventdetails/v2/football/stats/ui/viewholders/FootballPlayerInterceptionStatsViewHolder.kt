/*
 * Shows one player's interception figures as a table row. The constructor inflates the row layout,
 * the binding finds its text views, and bind copies five model values into them unchanged.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerInterceptionStats
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerStatsFootballPlayerStatsInterceptionsBinding

class FootballPlayerInterceptionStatsViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * The binding is built once per holder from the inflated itemView, so views are not looked up
     * again on every bind.
     */
    private val binding = GametrackerStatsFootballPlayerStatsInterceptionsBinding.bind(itemView)

    /**
     * Sets all five cells on every call, so a recycled holder keeps no text from its previous
     * player.
     */
    fun bind(model: FootballPlayerInterceptionStats) {
        binding.gametrackerStatsFootballInterceptionsTotal.text = model.totalInterceptions
        binding.gametrackerStatsFootballInterceptionsYds.text = model.yards
        binding.gametrackerStatsFootballInterceptionsAvg.text = model.average
        binding.gametrackerStatsFootballInterceptionsLng.text = model.longYards
        binding.gametrackerStatsFootballInterceptionsTd.text = model.touchDowns
    }

    companion object {
        private val layout = R.layout.gametracker_stats_football_player_stats_interceptions

        // The layout id doubles as the adapter view type
        val type = layout
    }
}
