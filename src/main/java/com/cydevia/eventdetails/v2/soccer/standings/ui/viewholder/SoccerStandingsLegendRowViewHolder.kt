/*
 * Inflates a legend row for the soccer standings list, pairing a description with a coloured
 * indicator whose colour the model resolves from the view's context.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingsLegendRowModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SoccerStandingsLegendBinding

class SoccerStandingsLegendRowViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        fun getType(): Int = layout

        @get:LayoutRes
        private val layout: Int
            get() = R.layout.soccer_standings_legend
    }

    private val binding = SoccerStandingsLegendBinding.bind(itemView)

    fun bind(model: SoccerStandingsLegendRowModel) {
        binding.description.setText(model.description)
        // SRC_IN paints the model's colour only where the indicator's background drawable is
        // opaque, so the drawable keeps its shape and only its colour changes.
        binding.indicator.background.colorFilter =
            PorterDuffColorFilter(model.getColor(binding.root.context), PorterDuff.Mode.SRC_IN)
    }
}
