/*
 * Inflates the comparison row layout and writes a StandingsComparisonModel's label and two values
 * into it.
 */
package com.cydevia.eventdetails.v2.game.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.standings.ui.model.StandingsComparisonModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsComparisonItemBinding

class StandingsComparisonViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.standings_comparison_item
        /**
         * Reuses the layout resource id as a value an adapter can use as the view type for this
         * holder.
         */
        val type = R.layout.standings_comparison_item
    }
    /**
     * Bound once to the inflated itemView, so each bind call only sets text.
     */
    private val binding: StandingsComparisonItemBinding = StandingsComparisonItemBinding.bind(itemView)

    fun bind(model: StandingsComparisonModel) {
        binding.standingsHeaderLabel.text = model.label
        binding.leftTeamValue.text = model.leftValue
        binding.rightTeamValue.text = model.rightValue
    }
}
