/*
 * Inflates one team comparison row and fills it from a MatchupAnalysisTeamComparisonRow, showing
 * each team's value, the category label and a marker beside the stronger side. The layout resource
 * id serves as the view type, so each holder type has its own id.
 */
package com.cydevia.brackets.matchup.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisTeamComparisonRow
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MatchupTeamComparisonRowBinding

class MatchupAnalysisTeamComparisonRowViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    val binding = MatchupTeamComparisonRowBinding.bind(itemView)

    fun onBind(model: MatchupAnalysisTeamComparisonRow) {
        binding.leftTeamValue.text = model.leftTeamValue
        // Each indicator follows its own flag, so one, both or neither may show. GONE removes the
        // marker from layout rather than leaving empty space.
        binding.leftTeamIndicator.visibility = if (model.isLeftTeamStronger) View.VISIBLE else View.GONE
        binding.comparisonCategory.text = model.comparisonCategory
        binding.rightTeamValue.text = model.rightTeamValue
        binding.rightTeamIndicator.visibility = if (model.isRightTeamStronger) View.VISIBLE else View.GONE
    }

    companion object {
        private val layout = R.layout.matchup_team_comparison_row
        val type: Int
            get() = layout
    }
}
