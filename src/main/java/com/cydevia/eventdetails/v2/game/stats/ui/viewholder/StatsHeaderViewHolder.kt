/*
 * Shows a section header in the stats list by putting the model's label into a single text view.
 * The layout id doubles as the view type the adapter switches on.
 */
package com.cydevia.eventdetails.v2.game.stats.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.stats.ui.model.StatsHeader
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerStatsHeaderBinding

class StatsHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = GametrackerStatsHeaderBinding.bind(itemView)

    fun bind(model: StatsHeader) {
        // The label is assigned directly as text, so its type must be a CharSequence the view
        // accepts.
        binding.gametrackerStatsHeaderLabel.text = model.label
    }

    companion object {
        private val layout = R.layout.gametracker_stats_header
        /**
         * The adapter uses this value as the view type for header rows.
         */
        val type = layout
    }
}
