/*
 * Shows one text label, the count label of an ExpertPicksCountHeaderModel, as a RecyclerView row
 * inflated from its own layout, and the companion type reuses that layout id as the view type.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksCountHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPicksCountHeaderBinding

class ExpertPicksCountHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.expert_picks_count_header
        val type = layout
    }

    /**
     * Bound once to the inflated itemView, so bind() only swaps the text on reuse.
     */
    private val binding: ExpertPicksCountHeaderBinding = ExpertPicksCountHeaderBinding.bind(itemView)

    fun bind(model: ExpertPicksCountHeaderModel) {
        binding.expertPicksCountHeaderLabel.text = model.countLabel
    }
}
