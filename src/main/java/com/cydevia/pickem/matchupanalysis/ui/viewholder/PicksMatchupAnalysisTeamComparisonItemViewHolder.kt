/*
 * Binds one comparison row of the matchup analysis list: a label, an away value and a home value
 * (either of which can be highlighted), and a pair of averages. The binding is created once from
 * the inflated view. bind sets every styled property in both branches of each check, so a reused
 * row never carries over a previous model's highlight or averages.
 */
package com.cydevia.pickem.matchupanalysis.ui.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisTeamComparisonItem
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksMatchupAnalysisTeamComparisonItemBinding

/**
 * ViewHolder for Matchup Analysis Feed.
 * This ViewHolder represents a row comparing a value between the away and home teams.
 */
class PicksMatchupAnalysisTeamComparisonItemViewHolder constructor(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    // region binding
    private val binding: PicksMatchupAnalysisTeamComparisonItemBinding = PicksMatchupAnalysisTeamComparisonItemBinding.bind(itemView)
    // endregion

    fun bind(model: PicksMatchupAnalysisTeamComparisonItem) {
        // leftValue goes to the away view and rightValue to the home view, matching the
        // isLeftHighlighted and isRightHighlighted flags below.
        binding.picksMatchupAnalysisTeamComparisonLabel.text = model.label
        binding.picksMatchupAnalysisTeamComparisonAwayValue.text = model.leftValue
        binding.picksMatchupAnalysisTeamComparisonHomeValue.text = model.rightValue

        // A highlight needs both the side's flag and a non-null highlightColor. The color becomes
        // a background tint and the text turns white. Both sides can be highlighted at once, and
        // they share the same color.
        if (model.isLeftHighlighted && model.highlightColor != null) {
            binding.picksMatchupAnalysisTeamComparisonAwayValue.backgroundTintList = ColorStateList.valueOf(model.highlightColor)
            binding.picksMatchupAnalysisTeamComparisonAwayValue.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        } else {
            // Setting the tint to null and restoring the theme's textColorPrimary undoes any
            // highlight left over from an earlier bind.
            binding.picksMatchupAnalysisTeamComparisonAwayValue.backgroundTintList = null
            binding.picksMatchupAnalysisTeamComparisonAwayValue.setTextColor(ArrowheadThemeUtils.getColor(itemView.context, android.R.attr.textColorPrimary))
        }

        // The home side follows the same rule, independently of the away side.
        if (model.isRightHighlighted && model.highlightColor != null) {
            binding.picksMatchupAnalysisTeamComparisonHomeValue.backgroundTintList = ColorStateList.valueOf(model.highlightColor)
            binding.picksMatchupAnalysisTeamComparisonHomeValue.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        } else {
            binding.picksMatchupAnalysisTeamComparisonHomeValue.backgroundTintList = null
            binding.picksMatchupAnalysisTeamComparisonHomeValue.setTextColor(ArrowheadThemeUtils.getColor(itemView.context, android.R.attr.textColorPrimary))
        }

        // averages are shown only when both are present
        SafeLet.safeLet(model.awayAverage, model.homeAverage) { awayAverage, homeAverage ->
            binding.picksMatchupAnalysisTeamComparisonAwayAverage.visibility = View.VISIBLE
            binding.picksMatchupAnalysisTeamComparisonHomeAverage.visibility = View.VISIBLE

            binding.picksMatchupAnalysisTeamComparisonAwayAverage.text = awayAverage
            binding.picksMatchupAnalysisTeamComparisonHomeAverage.text = homeAverage
        } ?: run {
            binding.picksMatchupAnalysisTeamComparisonAwayAverage.visibility = View.GONE
            binding.picksMatchupAnalysisTeamComparisonHomeAverage.visibility = View.GONE
        }
    }

    /**
     * type repeats the inflated layout id publicly, while layout stays private for the
     * constructor's use.
     */
    companion object {
        private val layout: Int = R.layout.picks_matchup_analysis_team_comparison_item
        val type: Int = R.layout.picks_matchup_analysis_team_comparison_item
    }
}
