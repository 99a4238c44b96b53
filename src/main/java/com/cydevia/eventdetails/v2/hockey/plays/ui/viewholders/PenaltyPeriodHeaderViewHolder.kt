/*
 * Inflates a penalty period header row and writes the model's label into its period-name text. The
 * layout id sits in the companion so the superclass constructor call can inflate it.
 */
package com.cydevia.eventdetails.v2.hockey.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.hockey.plays.ui.model.PenaltyPeriodHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HockeyPenaltyPeriodHeaderItemBinding

class PenaltyPeriodHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = HockeyPenaltyPeriodHeaderItemBinding.bind(itemView)

    fun bind(model: PenaltyPeriodHeaderModel) {
        // The label is shown as given; this holder does no period formatting of its own.
        binding.hockeyPenaltyPeriodName.text = model.label
    }

    companion object {

        private val layout = R.layout.hockey_penalty_period_header_item

        @LayoutRes
        val type: Int = layout
    }
}
