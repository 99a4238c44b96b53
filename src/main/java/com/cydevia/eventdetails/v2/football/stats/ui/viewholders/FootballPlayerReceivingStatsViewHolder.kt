/*
 * Shows one player's receiving line. The constructor inflates the row layout, and init hides the
 * Tgt cell once when Constants.isCollegeLeague(leagueId) holds, matching the receiving header.
 * bind copies six values from a FootballPlayerReceivingStats into their text views on each reuse.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerReceivingStats
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerStatsFootballPlayerStatsReceivingStatsBinding

class FootballPlayerReceivingStatsViewHolder(leagueId: Int, parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        val type = R.layout.gametracker_stats_football_player_stats_receiving_stats
        private val layout = type
    }

    /**
     * Must come before init, which reads it; Kotlin initializes in source order.
     */
    private val binding = GametrackerStatsFootballPlayerStatsReceivingStatsBinding.bind(itemView)

    init {
        if (Constants.isCollegeLeague(leagueId)) {
            binding.gametrackerStatsFootballReceivingTgt.visibility = View.GONE
        } else {
            binding.gametrackerStatsFootballReceivingTgt.visibility = View.VISIBLE
        }
    }

    /**
     * It does not change visibility, so a recycled holder keeps its construction-time Tgt choice.
     * Tgt is still written while hidden.
     */
    fun bind(model: FootballPlayerReceivingStats) {
        binding.gametrackerStatsFootballReceivingTgt.text = model.tgt
        binding.gametrackerStatsFootballReceivingTd.text = model.touchDowns
        binding.gametrackerStatsFootballReceivingYds.text = model.yards
        binding.gametrackerStatsFootballReceivingLg.text = model.longYards
        binding.gametrackerStatsFootballReceivingAvg.text = model.average
        binding.gametrackerStatsFootballReceivingRec.text = model.reception
    }
}
