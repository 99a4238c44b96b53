/*
 * Shows one player's defensive stat line. The view is inflated and the generated binding is looked
 * up once, then bind copies the model's five preformatted strings into their text views.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.boxscore.ui.model.DefensePlayerStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreDefenseStatsItemBinding

class DefensePlayerStatsViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    /**
     * The binding is made from itemView once, so recycled rows reuse the same view references on
     * every bind.
     */
    private val binding = FootballBoxscoreDefenseStatsItemBinding.bind(itemView)

    fun bind(model: DefensePlayerStatsModel) {
        binding.boxscoreDefenseStatTacklesassists.text = model.tacklesAndAssists
        binding.boxscoreDefenseStatSack.text = model.sacks
        binding.boxscoreDefenseStatInt.text = model.interceptions
        binding.boxscoreDefenseStatFf.text = model.forcedFumbles
        binding.boxscoreDefenseStatTd.text = model.touchDowns
    }

    companion object {
        private const val layout = R.layout.football_boxscore_defense_stats_item
        const val type = layout
    }
}
