/*
 * Inflates the empty-period row and puts the model's message into its only text view.
 */
package com.cydevia.eventdetails.v2.hockey.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.hockey.plays.ui.model.EmptyPeriodModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerHockeyEmptyPeriodItemBinding

/**
 * The parent supplies layout params only; attachToRoot is false because the RecyclerView attaches
 * item views itself.
 */
class EmptyPeriodViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = GametrackerHockeyEmptyPeriodItemBinding.bind(itemView)

    fun bind(model: EmptyPeriodModel) {
        binding.messageView.text = model.message
    }

    companion object {

        private val layout = R.layout.gametracker_hockey_empty_period_item

        @LayoutRes
        val type: Int = layout
    }
}
