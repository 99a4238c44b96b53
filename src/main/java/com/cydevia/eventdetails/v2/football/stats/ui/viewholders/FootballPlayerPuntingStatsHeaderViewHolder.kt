/*
 * Builds the punting header row, inflated into the RecyclerView parent without being attached. For
 * college leagues, as judged by Constants.isCollegeLeague, init hides three columns: I20, Tb and
 * Net. FootballPlayerPuntingStatsViewHolder hides the same three cells, so the titles stay over
 * their values.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerStatsFootballPlayerStatsPuntingHeaderBinding

class FootballPlayerPuntingStatsHeaderViewHolder(leagueId: Int, parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        val type = R.layout.gametracker_stats_football_player_stats_punting_header
        private val layout = type
    }

    private val binding = GametrackerStatsFootballPlayerStatsPuntingHeaderBinding.bind(itemView)

    init {
        if (Constants.isCollegeLeague(leagueId)) {
            binding.gametrackerStatsFootballPuntingHeaderI20.visibility = View.GONE
            binding.gametrackerStatsFootballPuntingHeaderTb.visibility = View.GONE
            binding.gametrackerStatsFootballPuntingHeaderNet.visibility = View.GONE
        } else {
            binding.gametrackerStatsFootballPuntingHeaderTb.visibility = View.VISIBLE
            binding.gametrackerStatsFootballPuntingHeaderI20.visibility = View.VISIBLE
            binding.gametrackerStatsFootballPuntingHeaderNet.visibility = View.VISIBLE
        }
    }
}
