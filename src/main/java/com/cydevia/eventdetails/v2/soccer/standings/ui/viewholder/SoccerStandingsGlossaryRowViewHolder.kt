/*
 * Inflates a glossary row for the soccer standings list and fills it from a
 * SoccerStandingsGlossaryRowModel; bind sets the key and description text and turns the row's
 * bottom padding on or off.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingsGlossaryRowModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SoccerStandingsGlossaryBinding

class SoccerStandingsGlossaryRowViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        /**
         * Returns the same layout id that the constructor inflates, so the type value and the
         * inflated layout cannot drift apart.
         */
        fun getType(): Int = layout

        @get:LayoutRes
        private val layout: Int
            get() = R.layout.soccer_standings_glossary
    }

    private val binding = SoccerStandingsGlossaryBinding.bind(itemView)

    fun bind(model: SoccerStandingsGlossaryRowModel) {
        binding.key.setText(model.key)
        binding.description.setText(model.description)

        // Only the bottom padding varies. It is spacing_100 when the model asks for it and an
        // explicit 0 otherwise, so a recycled holder drops padding left from its previous row.
        itemView.setPadding(
            itemView.paddingStart,
            itemView.paddingTop,
            itemView.paddingEnd,
            if (model.shouldAddBottomPadding) itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_100) else 0
        )
    }
}
