/*
 * Inflates the fixed kicking header row of the football player stats table; it has no bind method,
 * so the row shows only what its layout contains.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class FootballHeaderKickingViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {
    companion object {
        private val layout = R.layout.player_stats_header_football_kicking
        const val type = R.layout.player_stats_header_football_kicking
    }
}
