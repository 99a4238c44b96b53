/*
 * Builds the receiving header row, inflated unattached into the RecyclerView parent. init hides
 * the Tgt column for college leagues by the same Constants.isCollegeLeague test that
 * FootballPlayerReceivingStatsViewHolder uses for its Tgt cell.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerStatsFootballPlayerStatsReceivingHeaderBinding

class FootballPlayerReceivingStatsHeaderViewHolder(leagueId: Int, parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        val type = R.layout.gametracker_stats_football_player_stats_receiving_header
        private val layout = type
    }

    private val binding = GametrackerStatsFootballPlayerStatsReceivingHeaderBinding.bind(itemView)

    init {
        if (Constants.isCollegeLeague(leagueId)) {
            binding.gametrackerStatsFootballReceivingHeaderTgt.visibility = View.GONE
        } else {
            // Set explicitly so the column never depends on the layout's default.
            binding.gametrackerStatsFootballReceivingHeaderTgt.visibility = View.VISIBLE
        }
    }
}
