/*
 * Inflates the legend header layout without attaching it to the parent. The layout resource id
 * doubles as the view type, so an adapter can map a type back to this holder.
 */
package com.cydevia.common.legend.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class ColorLegendHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {
    companion object {
        private val layout = R.layout.standings_color_legend_header
        @JvmStatic
        val type = layout
    }
}
