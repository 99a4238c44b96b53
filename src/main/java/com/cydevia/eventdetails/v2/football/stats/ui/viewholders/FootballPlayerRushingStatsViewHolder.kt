/*
 * Shows one player's rushing line. The constructor inflates the row layout, and bind writes five
 * values from a FootballPlayerRushingStats into their text views. No league check exists here, and
 * the rushing header has none either, so the columns always match.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerRushingStats
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerFootballPlayerRushingStatsBinding

class FootballPlayerRushingStatsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        val type = R.layout.gametracker_football_player_rushing_stats
        private val layout = type
    }

    private val binding = GametrackerFootballPlayerRushingStatsBinding.bind(itemView)

    /**
     * It can run many times as the holder is recycled; each call overwrites all five views, so no
     * text from a previous player stays.
     */
    fun bind(model: FootballPlayerRushingStats) {
        binding.gametrackerStatsFootballRushingAtt.text = model.attempts
        binding.gametrackerStatsFootballRushingTd.text = model.touchDowns
        binding.gametrackerStatsFootballRushingYds.text = model.yards
        binding.gametrackerStatsFootballRushingLg.text = model.longYards
        binding.gametrackerStatsFootballRushingAvg.text = model.average
    }
}
