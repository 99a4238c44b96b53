/*
 * Inflates the tackle header layout into the RecyclerView parent without attaching it. It takes no
 * leagueId, so every league gets the same columns.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class FootballPlayerTackleStatsHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        val type = R.layout.gametracker_stats_football_player_stats_tackle_header
        private val layout = type
    }
}
