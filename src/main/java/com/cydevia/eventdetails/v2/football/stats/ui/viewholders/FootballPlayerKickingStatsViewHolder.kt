/*
 * Shows one player's kicking figures as a table row. The constructor inflates the row layout and
 * the binding wraps its views once. bind then writes five model values into the cells, with no
 * formatting done here.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerKickingStats
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerFootballKickingStatsBinding

class FootballPlayerKickingStatsViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * The binding class matches the inflated layout, so its fields are the views of this row.
     */
    private val binding = GametrackerFootballKickingStatsBinding.bind(itemView)

    /**
     * Combined values such as made-and-attempted arrive as one value each and fill a single cell.
     * Every cell is overwritten, so recycled rows show no stale figures.
     */
    fun bind(model: FootballPlayerKickingStats) {
        binding.gametrackerStatsFootballKickingFg.text = model.fieldGoalMadeAndAttempted
        binding.gametrackerStatsFootballKickingLng.text = model.fieldGoalLong
        binding.gametrackerStatsFootballKickingXp.text = model.extraPointsMadeAndAttempted
        binding.gametrackerStatsFootballKickingPct.text = model.fieldGoalPercentage
        binding.gametrackerStatsFootballKickingPts.text = model.totalPointsScored
    }

    companion object {
        private val layout = R.layout.gametracker_football_kicking_stats

        // The layout id doubles as the adapter view type
        val type = layout
    }
}
