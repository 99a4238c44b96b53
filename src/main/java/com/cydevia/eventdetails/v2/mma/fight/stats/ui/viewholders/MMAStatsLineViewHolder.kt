/*
 * Renders one stat row that compares two fighters. It fills text values and percents on each side,
 * sets a label from a string resource, and draws a StatRankingLineView split by the two numeric
 * values. bindToLine picks one of three states: the line is hidden when either value is missing,
 * it shows an even neutral split when both values are zero, and otherwise it shows a proportional
 * split in fighter colours. bindToLine is public and takes the line view as a parameter, so it
 * works on any such view, not only this row's.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.common.ui.StatRankingLineView
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.model.MMAStatsItem
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MmaStatsLineRowBinding

class MMAStatsLineViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = MmaStatsLineRowBinding.bind(itemView)

    init {
        // The minimum segment width is set once here, because it does not depend on the bound
        // model.
        binding.statLineView.setMinSegmentWidth(0)
    }

    fun bind(model: MMAStatsItem) {
        binding.leftStat.text = model.leftSideStat
        binding.leftPercent.text = model.leftSidePercent
        binding.rightStat.text = model.rightSideStat
        binding.rightPercent.text = model.rightSidePercent
        binding.statLabel.setText(model.statLabelRes)
        bindToLine(itemView.context, binding.statLineView, model)
    }

    fun bindToLine(context: Context, statRankingLineView: StatRankingLineView, model: MMAStatsItem) {
        if (model.leftSideValue == null || model.rightSideValue == null) {
            statRankingLineView.visibility = View.GONE
        } else {
            statRankingLineView.visibility = View.VISIBLE

            // Both values being zero would make the total zero and the division yield NaN. This
            // branch draws a 50/50 split in the border colour instead.
            if (model.leftSideValue == 0 && model.rightSideValue == 0) {
                val color = ArrowheadThemeUtils.getColor(context, R.attr.app_border_color)
                statRankingLineView.setColors(color, color)
                statRankingLineView.setLeftFraction(0.5f)
            } else {
                statRankingLineView.setColors(
                    ContextCompat.getColor(context, R.color.fighter_secondary_color),
                    ContextCompat.getColor(context, R.color.fighter_primary_color)
                )
                val intFraction = model.leftSideValue!!
                val total = intFraction + model.rightSideValue!!
                // The left fraction is left over left-plus-right; for example, values 3 and 1 give
                // 3 / 4 = 0.75.
                statRankingLineView.setLeftFraction(intFraction.toFloat() / total)
            }
        }
    }

    companion object {
        private val layout = R.layout.mma_stats_line_row
        /**
         * The layout resource id also serves as the adapter view type.
         */
        val type = layout
    }
}
