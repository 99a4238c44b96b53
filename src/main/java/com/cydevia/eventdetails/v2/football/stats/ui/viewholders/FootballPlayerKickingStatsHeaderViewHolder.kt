/*
 * Inflates the kicking header row, which binds no data. FootballStatsTableHelper lists its type,
 * this layout id, as both a sticky header and horizontally stacked.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class FootballPlayerKickingStatsHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.gametracker_stats_football_player_stats_kicking_header

        // The layout id doubles as the adapter view type
        val type = layout
    }
}
