/*
 * Binds one matchup statistic row that compares the left and right teams: a label, each side's
 * ordinal rank with its formatted stat value, and a two-colour line sized by each side's fill
 * percentage. The adapter creates the holder with its parent, which inflates the row layout, and
 * then calls bind for each model it shows. The layout resource id also serves as the view type id
 * through the companion object.
 */
package com.cydevia.eventdetails.v2.game.stats.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.stats.ui.model.MatchupStatComparison
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.CommonMatchupStatComparisonBinding
import com.cysario.sclib.databinding.StatsComparisonValuesIncludeBinding

class MatchupStatComparisonViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    /**
     * Both bindings look up their views in the same inflated row; statsBinding covers the included
     * block of comparison values.
     */
    private val binding = CommonMatchupStatComparisonBinding.bind(itemView)
    private val statsBinding = StatsComparisonValuesIncludeBinding.bind(itemView)

    fun bind(model: MatchupStatComparison) {
        // Holders are recycled, so both branches must set the height; otherwise a row that was
        // last bound as the final row would keep its taller height. Height is written only when it
        // differs from the target dimension.
        itemView.layoutParams.also {
            if (model.requiresExtraBottomPadding) {
                if (it.height != itemView.context.resources.getDimensionPixelSize(R.dimen.gametracker_stats_matchup_cell_height_last)) {
                    it.height = itemView.context.resources.getDimensionPixelSize(R.dimen.gametracker_stats_matchup_cell_height_last)
                }
                return@also
            }

            if (it.height != itemView.context.resources.getDimensionPixelSize(R.dimen.gametracker_stats_matchup_cell_height)) {
                it.height = itemView.context.resources.getDimensionPixelSize(R.dimen.gametracker_stats_matchup_cell_height)
            }
        }

        // Top padding is always forced to zero; bottom padding is the extra dimension only for a
        // flagged row, and zero otherwise so reused rows drop it again.
        itemView.setPadding(itemView.paddingStart, 0, itemView.paddingEnd, if (model.requiresExtraBottomPadding) itemView.resources.getDimensionPixelSize(R.dimen.gametracker_stats_matchup_cell_height_extra) else 0)

        statsBinding.statsComparisonStatLabel.setText(model.matchupStatLabelIdRes)
        // Ranks are shown as ordinals through Utils.ordinalValueOf, and the raw stat goes into the
        // secondary text through a formatted string resource.
        statsBinding.leftStatPrimary.text = Utils.ordinalValueOf(model.leftRanking.rankDisplay)
        statsBinding.leftStatSecondary.text = itemView.context.getString(R.string.gamedetails_stats_matchup_stat_value, model.leftRanking.statDisplay)
        statsBinding.rightStatPrimary.text = Utils.ordinalValueOf(model.rightRanking.rankDisplay)
        statsBinding.rightStatSecondary.text = itemView.context.getString(R.string.gamedetails_stats_matchup_stat_value, model.rightRanking.statDisplay)
        // Colours are set before the fill values, and both take left first, then right.
        binding.statLineView.setColors(model.leftRanking.teamColor, model.rightRanking.teamColor)
        binding.statLineView.setStatValues(model.leftRanking.percentFilled, model.rightRanking.percentFilled)
    }

    companion object {
        private val layout = R.layout.common_matchup_stat_comparison
        /**
         * Returning the layout id as the type lets the adapter map view types to holders without a
         * separate constant.
         */
        val type = layout
    }
}
