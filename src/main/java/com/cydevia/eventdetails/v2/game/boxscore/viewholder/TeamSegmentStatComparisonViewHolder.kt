/*
 * Fills one team comparison row: bind copies a stat name and the away and home values from the
 * model into three text views of the comparison layout, whose resource id is also the static type
 * value.
 */
package com.cydevia.eventdetails.v2.game.boxscore.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamSegmentComparisonModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballBoxscoreTeamComparisonItemBinding

class TeamSegmentStatComparisonViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = BaseballBoxscoreTeamComparisonItemBinding.bind(itemView)

    /**
     * All three views are set on each call, so rebinding a recycled row replaces every value.
     */
    fun bind(comparisonModel: TeamSegmentComparisonModel) {
        binding.boxScoreTeamStatName.setText(comparisonModel.statName)
        binding.boxScoreAwayTeamStatValue.setText(comparisonModel.awayValue)
        binding.boxScoreHomeTeamStatValue.setText(comparisonModel.homeValue)
    }

    companion object {
        @JvmField
        val type = R.layout.baseball_boxscore_team_comparison_item
        private val layout = type
    }
}
