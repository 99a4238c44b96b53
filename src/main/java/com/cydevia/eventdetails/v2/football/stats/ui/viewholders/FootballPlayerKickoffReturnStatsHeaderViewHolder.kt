/*
 * Inflates the kickoff return header row, which has nothing to bind. Its layout id is the type
 * that FootballStatsTableHelper treats as sticky and horizontally stacked.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class FootballPlayerKickoffReturnStatsHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.gametracker_stats_football_player_stats_kickoff_return_header

        // The layout id doubles as the adapter view type
        val type = layout
    }
}
