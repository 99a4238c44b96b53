/*
 * Inflates the interceptions header row, which has no data to bind. Its type, the layout id, is
 * one FootballStatsTableHelper reports as sticky and stacked horizontally.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class FootballPlayerInterceptionsStatsHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.gametracker_stats_football_player_stats_interceptions_header

        // The layout id doubles as the adapter view type
        val type = layout
    }
}
