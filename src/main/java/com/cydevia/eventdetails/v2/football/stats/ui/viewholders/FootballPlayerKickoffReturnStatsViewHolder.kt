/*
 * Shows one player's kickoff return figures as a table row. The layout is inflated in the
 * constructor, the binding wraps its views once, and bind copies five model values straight into
 * the matching cells.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerKickoffReturnStats
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerFootballKickoffReturnStatsBinding

class FootballPlayerKickoffReturnStatsViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Created once per holder from itemView, which is the view inflated from this class's layout.
     */
    private val binding = GametrackerFootballKickoffReturnStatsBinding.bind(itemView)

    /**
     * Writes all five cells each time, so a reused holder never shows the previous player's
     * numbers. The model's property names are used as they stand.
     */
    fun bind(model: FootballPlayerKickoffReturnStats) {
        binding.gametrackerStatsFootballKickoffReturnTotal.text = model.totalkickoffsReturn
        binding.gametrackerStatsFootballKickoffReturnYds.text = model.yards
        binding.gametrackerStatsFootballKickoffReturnAvg.text = model.average
        binding.gametrackerStatsFootballKickoffReturnLng.text = model.longYards
        binding.gametrackerStatsFootballKickoffReturnTd.text = model.touchDowns
    }

    companion object {
        private val layout = R.layout.gametracker_football_kickoff_return_stats

        // The layout id doubles as the adapter view type
        val type = layout
    }
}
