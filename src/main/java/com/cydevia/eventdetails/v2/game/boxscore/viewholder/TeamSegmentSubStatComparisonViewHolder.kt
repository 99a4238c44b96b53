/*
 * Follows the same flow as the main comparison row, but inflates the sub-item layout and writes
 * the stat name into its sub-stat name view. Both rows take the same model type, so a model of
 * that type can feed either row.
 */
package com.cydevia.eventdetails.v2.game.boxscore.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamSegmentComparisonModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballBoxscoreTeamComparisonSubItemBinding

class TeamSegmentSubStatComparisonViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = BaseballBoxscoreTeamComparisonSubItemBinding.bind(itemView)

    fun bind(comparisonModel: TeamSegmentComparisonModel) {
        binding.boxScoreTeamSubStatName.setText(comparisonModel.statName)
        binding.boxScoreAwayTeamStatValue.setText(comparisonModel.awayValue)
        binding.boxScoreHomeTeamStatValue.setText(comparisonModel.homeValue)
    }

    companion object {
        @JvmField
        val type = R.layout.baseball_boxscore_team_comparison_sub_item
        private val layout = type
    }
}
