/*
 * Draws one player's row of per-period scores in the overall standings table: construction
 * inflates a column per period into the row layout, and bind fills the columns by index with score
 * text, putting the weekly leader circle behind flagged scores.
 */
package com.cydevia.pickem.standings.pickem.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.standings.pickem.ui.model.PickemOverallStandingsTableBodyRowModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemOverallStandingsTableBodyBinding

class PickemOverallStandingsTableBodyViewHolder(
    parent: ViewGroup,
    periodCount: Int
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.pickem_overall_standings_table_body
        val type = layout
    }

    private val binding = PickemOverallStandingsTableBodyBinding.bind(itemView)

    init {
        val layoutInflater = LayoutInflater.from(itemView.context)

        //Pre-populate the periods based on minimum number of periods
        while (periodCount > binding.overallStandingsTableBodyLayout.childCount) {
            addColumn(binding.overallStandingsTableBodyLayout, layoutInflater)
        }
    }

    /**
     * Loaded once per holder with the current theme and reused across binds.
     */
    private val weeklyLeaderDrawable = ResourcesCompat.getDrawable(
        itemView.context.resources,
        R.drawable.weekly_leader_circle_indicator,
        itemView.context.theme
    )

    fun bind(model: PickemOverallStandingsTableBodyRowModel) {
        // A null periodScores list leaves every column as it was.
        model.periodScores?.forEachIndexed { periodIndex, periodScore ->
            val weeklyColumn = binding.overallStandingsTableBodyLayout.getChildAt(periodIndex)
            (weeklyColumn as? TextView)?.let { pointsTextView ->
                pointsTextView.text = periodScore.score
                if (periodScore.isWeeklyLeader) {
                    pointsTextView.background = weeklyLeaderDrawable
                } else {
                    // Cleared explicitly because the holder is recycled and a previous row's
                    // leader circle would otherwise stay.
                    pointsTextView.background = null
                }
            }
        }
    }

    private fun addColumn(parent: LinearLayout, layoutInflater: LayoutInflater) {
        layoutInflater.inflate(
            R.layout.pickem_overall_standings_table_period_column,
            parent
        )
    }

}
