/*
 * Inflates and binds the summary row that closes a half-inning in the all-plays list, copying the
 * model's description, stat line and both scores into the views. The layout resource id also
 * serves as this holder's view type.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.plays.ui.model.AllPlaysInningHalfSummary
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballAllInningSummaryItemBinding

class AllPlaysInningHalfEndViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        @LayoutRes
        private val layout = R.layout.baseball_all_inning_summary_item
        @JvmField
        val type = layout
    }

    private val binding = BaseballAllInningSummaryItemBinding.bind(itemView)

    /**
     * Each of the four fields goes straight into its own view with no formatting, so any score or
     * stat text must already be fully built in the model.
     */
    fun bind(inningHalfSummary: AllPlaysInningHalfSummary) {
        binding.inningEndDescription.setText(inningHalfSummary.inningHalfDescription)
        binding.inningEndSummary.setText(inningHalfSummary.inningHalfStat)
        binding.inningEndAwayScore.setText(inningHalfSummary.awayScore)
        binding.inningEndHomeScore.setText(inningHalfSummary.homeScore)
    }
}
