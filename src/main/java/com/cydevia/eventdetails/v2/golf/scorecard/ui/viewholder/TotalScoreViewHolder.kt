/*
 * Shows a single total-score line in a RecyclerView. On bind it copies the model's `totalScore`
 * text into one view. As in the nine-hole holder, its view type is its layout id.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.TotalScoreModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScorecardRoundTotalScoreBinding

class TotalScoreViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        val layout = R.layout.scorecard_round_total_score
        val type = layout
    }

    private val binding = ScorecardRoundTotalScoreBinding.bind(itemView)

    fun bind(totalScoreModel: TotalScoreModel) {
        binding.scorecardRoundTotalScore.text = totalScoreModel.totalScore
    }
}
