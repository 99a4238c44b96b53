/*
 * Fills one row of a player's football field goal stats. The layout is inflated and bound once per
 * holder, and each bind() copies five distance-range values from a FootballPlayerFieldGoals model
 * into the row.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerFieldGoals
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsFootballFieldgoalsBinding

class FootballPlayerStatFieldGoalsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {
    private val binding = PlayerStatsFootballFieldgoalsBinding.bind(itemView)

    /**
     * All five ranges are overwritten on every call, so a recycled holder shows only the new
     * model's values; each model string is assigned as it is, with no formatting here.
     */
    fun bind(model: FootballPlayerFieldGoals) {
        binding.playerStatsFootballField0119.text = model.fieldGoals0to19
        binding.playerStatsFootballField2029.text = model.fieldGoals20to29
        binding.playerStatsFootballField3039.text = model.fieldGoals30to39
        binding.playerStatsFootballField4049.text = model.fieldGoals40to49
        binding.playerStatsFootballField50plus.text = model.fieldGoals50Plus
    }

    companion object {
        private val layout = R.layout.player_stats_football_fieldgoals
        const val type = R.layout.player_stats_football_fieldgoals
    }
}
