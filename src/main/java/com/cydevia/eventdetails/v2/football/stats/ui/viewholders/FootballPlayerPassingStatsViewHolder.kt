/*
 * Shows one quarterback-style passing row for a player. The constructor inflates the layout, the
 * binding wraps its views, and bind copies five model values into the cells unchanged.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPassingStats
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerFootballPlayerPassingStatsBinding

/**
 * Inflation passes the parent so the row gets its layout parameters, but passes false for
 * attaching, because RecyclerView adds item views itself.
 */
class FootballPlayerPassingStatsViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = GametrackerFootballPlayerPassingStatsBinding.bind(itemView)

    /**
     * Overwrites every cell on each call, so recycled holders carry no text from an earlier
     * player.
     */
    fun bind(model: FootballPlayerPassingStats) {
        binding.gametrackerStatsFootballPassersCatt.text = model.completedAttempted
        binding.gametrackerStatsFootballPassersTd.text = model.touchDowns
        binding.gametrackerStatsFootballPassersYds.text = model.yards
        binding.gametrackerStatsFootballPassersInt.text = model.interceptions
        binding.gametrackerStatsFootballPassersRtg.text = model.rtg
    }

    companion object {
        private val layout = R.layout.gametracker_football_player_passing_stats

        // The layout id doubles as the adapter view type
        val type = layout
    }
}
