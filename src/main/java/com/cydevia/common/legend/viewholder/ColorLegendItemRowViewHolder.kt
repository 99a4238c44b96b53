/*
 * Inflates one legend row and fills it from a ColorLegendItemRow: the marker gets the row's
 * resolved color as its tint and the description is shown as text.
 */
package com.cydevia.common.legend.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.legend.model.ColorLegendItemRow
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsColorLegendItemRowBinding

class ColorLegendItemRowViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.standings_color_legend_item_row
        /**
         * The layout id doubles as the view type, as it does for the header holder.
         */
        @JvmStatic
        val type = layout
    }

    /**
     * Bound once per holder to the already inflated itemView and reused on each bind.
     */
    private val binding = StandingsColorLegendItemRowBinding.bind(itemView)

    fun bind(item: ColorLegendItemRow) {
        // The color is resolved with the view's context on every bind, because resource ids need a
        // context.
        binding.colorMarker.setColorFilter(item.getColor(itemView.context))
        binding.colorLegendItemDesc.text = item.description
    }
}
