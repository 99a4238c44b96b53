/*
 * Inflates one statistic row and, on each bind, writes the stat name and the two teams' values
 * into three text views. The binding is resolved once at construction and reused whenever the
 * holder is rebound with another TeamStatsRow.
 */
package com.cydevia.teampage.stats.teamstats.ui.season.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.teamstats.ui.model.TeamStatsRow
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TeamStatsRowViewBinding

class TeamStatsRowHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.team_stats_row_view
        /**
         * The type value is the layout id, giving each row kind its own number.
         */
        val type = layout
    }

    var cbsId = ""
    private val binding = TeamStatsRowViewBinding.bind(itemView)

    fun bind(item: TeamStatsRow) {
        binding.teamStatsRowFieldName.text = item.statName
        binding.teamPageRowCurTeamStats.text = item.team1Stat
        binding.teamPageRowOppTeamStats.text = item.team2Stat
    }
}
