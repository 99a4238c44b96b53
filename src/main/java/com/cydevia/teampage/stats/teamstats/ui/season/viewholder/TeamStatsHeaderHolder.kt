/*
 * Inflates the header row layout and, on bind, puts the TeamHeaderRow's home team name into the
 * header text view. The view binding is built once from itemView when the holder is created.
 */
package com.cydevia.teampage.stats.teamstats.ui.season.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.teamstats.ui.model.TeamHeaderRow
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TeamStatsHeaderViewBinding

class TeamStatsHeaderHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.team_stats_header_view
        /**
         * The public type reuses the layout resource id, so it differs per layout.
         */
        val type = layout
    }

    private val binding = TeamStatsHeaderViewBinding.bind(itemView)

    fun bind(item: TeamHeaderRow) {
        binding.teamPageHeaderCurTeamFieldName.text = item.homeTeamName
    }
}
