/*
 * Shows one statistic category as a centered two-sided bar with each team's stat, rank and the
 * category label. The theme background is applied once when the holder is created. onBind then
 * pushes the fill percents and team colors into the bar view and writes the text fields. Every
 * field is set on each bind, so a recycled holder keeps nothing from its previous row.
 */
package com.cydevia.brackets.matchup.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisTeamStatisticCategory
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.CommonMatchupStatComparisonBinding
import com.cysario.sclib.databinding.StatsComparisonValuesIncludeBinding

class MatchupAnalysisTeamStatisticCategoryViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = CommonMatchupStatComparisonBinding.bind(itemView)
    /**
     * Reads the included values views from the same item root, so both bindings point into one
     * inflated item.
     */
    private val valuesBinding = StatsComparisonValuesIncludeBinding.bind(binding.root)

    init {
        val backgroundColor = ArrowheadThemeUtils.getThemeBackgroundColor(itemView.context)
        // The theme may resolve no background color. In that case the layout's own background
        // stays as it is.
        if (backgroundColor != null) itemView.setBackgroundColor(backgroundColor)
    }

    fun onBind(statisticCategory: MatchupAnalysisTeamStatisticCategory) {
        binding.statLineView.setStatValues(statisticCategory.leftTeam.fillPercent, statisticCategory.rightTeam.fillPercent)
        binding.statLineView.setColors(statisticCategory.leftTeam.teamColor, statisticCategory.rightTeam.teamColor)
        // getDimension returns pixels, so the gap between the two bars scales with screen density.
        binding.statLineView.middleGap = itemView.context.resources.getDimension(R.dimen.margin_half)
        binding.statLineView.displayBarsFromCenter = true
        valuesBinding.leftStatPrimary.text = statisticCategory.leftTeam.stat
        valuesBinding.leftStatSecondary.text = statisticCategory.leftTeam.rank
        valuesBinding.rightStatPrimary.text = statisticCategory.rightTeam.stat
        valuesBinding.rightStatSecondary.text = statisticCategory.rightTeam.rank
        valuesBinding.statsComparisonStatLabel.text = statisticCategory.category
    }

    companion object {
        private val layout: Int
            get() = R.layout.common_matchup_stat_comparison
        val type: Int
            get() = layout
    }
}
