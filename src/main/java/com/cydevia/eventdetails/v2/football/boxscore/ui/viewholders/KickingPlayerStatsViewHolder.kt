/*
 * Fills one kicker's stats row with four model values: field goals made and attempted, longest
 * field goal, extra points made and attempted, and total points.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.KickingPlayerStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreKickingStatsItemBinding

class KickingPlayerStatsViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = FootballBoxscoreKickingStatsItemBinding.bind(itemView)

    fun bind(model: KickingPlayerStatsModel) {
        // All four views are set on every call, so a recycled row carries no value from the player
        // it showed earlier.
        binding.boxscoreKickingStatFg.setText(model.fieldGoalMadeAndAttempted)
        binding.boxscoreKickingStatLg.setText(model.fieldGoalLong)
        binding.boxscoreKickingStatXp.setText(model.extraPointsMadeAndAttempted)
        binding.boxscoreKickingStatPts.setText(model.totalPointsScored)
    }

    companion object {
        private const val layout = R.layout.football_boxscore_kicking_stats_item
        const val type = layout
    }
}
