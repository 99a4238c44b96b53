/*
 * Shows the team's defensive totals row by copying five preformatted strings from the model into
 * the bound text views. The holder keeps no state beyond its binding, and its layout resource id
 * serves as its view type.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.boxscore.ui.model.DefenseTeamStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreDefenseTeamStatItemBinding

class DefenseTeamStatsViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    /**
     * Bound once at creation, so each bind call only sets text on views that already exist.
     */
    private val binding = FootballBoxscoreDefenseTeamStatItemBinding.bind(itemView)

    fun bind(model: DefenseTeamStatsModel) {
        binding.boxscoreTeamdefenseStatTacklesassists.text = model.tacklesAndAssists
        binding.boxscoreTeamdefenseStatSack.text = model.sacks
        binding.boxscoreTeamdefenseStatInt.text = model.interceptions
        binding.boxscoreTeamdefenseStatFf.text = model.forcedFumbles
        binding.boxscoreTeamdefenseStatTd.text = model.touchDowns
    }

    companion object {
        private const val layout = R.layout.football_boxscore_defense_team_stat_item
        const val type = layout
    }
}
