/*
 * Shows the round labels across the overall standings header: construction inflates one round view
 * per period into the header layout, and bind then writes each label into the child at the same
 * index, never adding or removing children.
 */
package com.cydevia.pickem.standings.pickem.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.standings.pickem.ui.model.PickemOverallStandingsColumnRoundHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemOverallStandingsColumnRoundHeaderBinding

class PickemOverallStandingsColumnRoundHeaderViewHolder(
    parent: ViewGroup,
    periodCount: Int
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {
    companion object {
        private val layout = R.layout.pickem_overall_standings_column_round_header
        val type = layout
    }

    private val binding = PickemOverallStandingsColumnRoundHeaderBinding.bind(itemView)

    init {
        val layoutInflater = LayoutInflater.from(itemView.context)

        //Pre-populate the periods based on minimum number of periods
        while (periodCount > binding.overallStandingsColumnHeaderLayout.childCount) {
            layoutInflater.inflate(
                R.layout.pickem_overall_standings_round,
                binding.overallStandingsColumnHeaderLayout
            )
        }
    }

    fun bind(model: PickemOverallStandingsColumnRoundHeaderModel) {

        // Labels past the last child get null from getChildAt, which the safe cast skips.
        model.rounds.forEachIndexed { roundIndex, roundLabel ->
            val view = binding.overallStandingsColumnHeaderLayout.getChildAt(roundIndex)
            (view as? TextView)?.text = roundLabel
        }
    }
}
