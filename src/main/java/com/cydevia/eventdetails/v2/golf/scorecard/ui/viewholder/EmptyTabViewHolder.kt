/*
 * Inflates the empty-tab row and shows the message carried by an EmptyTabModel; the companion
 * exposes the same resource id as both layout and type.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.EmptyTabModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScorecardRoundEmptyBinding

class EmptyTabViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)
) {
    private val binding = ScorecardRoundEmptyBinding.bind(itemView)

    fun bind(emptyTabModel: EmptyTabModel) {
        // Overwrites whatever message a recycled holder showed before.
        binding.scorecardRoundEmptyMessage.text = emptyTabModel.message
    }

    companion object {
        val layout = R.layout.scorecard_round_empty
        val type = R.layout.scorecard_round_empty
    }
}
