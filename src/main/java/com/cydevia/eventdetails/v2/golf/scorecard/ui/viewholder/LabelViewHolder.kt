/*
 * Inflates a label row and sets its single text view from a LabelModel on each bind call.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.LabelModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScorecardRoundLabelBinding

/**
 * Inflating with attachToRoot false gives the view the parent's layout params while leaving
 * attachment to RecyclerView.
 */
class LabelViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)
) {
    private val binding = ScorecardRoundLabelBinding.bind(itemView)

    fun bind(labelModel: LabelModel) {
        binding.scorecardRoundLabel.text = labelModel.label
    }

    companion object {
        val layout = R.layout.scorecard_round_label
        val type = R.layout.scorecard_round_label
    }
}
