/*
 * Legend row of the survivor standings list. It inflates its own layout, and bind copies the
 * model's legend text into the mulligans description view.
 */
package com.cydevia.pickem.standings.survivor.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.standings.survivor.ui.model.SurvivorStandingsLegendModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SurvivorStandingsLegendBinding

internal class SurvivorStandingsLegendViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = SurvivorStandingsLegendBinding.bind(itemView)

    fun bind(model: SurvivorStandingsLegendModel) {
        binding.mulligansDescription.text = model.legendText
    }

    companion object {
        private val layout: Int = R.layout.survivor_standings_legend

        /**
         * Holds the same layout resource id that this holder inflates.
         */
        val type = R.layout.survivor_standings_legend
    }
}
