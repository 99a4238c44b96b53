/*
 * Inflates a static team header row for the stats list; it has no bind method and no binding, so
 * the row shows only what its layout defines.
 */
package com.cydevia.eventdetails.v2.game.stats.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class StatsTeamViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    /**
     * The layout id doubles as the view type, as in the other stats holders.
     */
    companion object {
        private val layout: Int = R.layout.gametracker_stats_header_team

        val type = layout
    }
}
