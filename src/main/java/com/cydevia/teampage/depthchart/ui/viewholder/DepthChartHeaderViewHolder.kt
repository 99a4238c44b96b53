/*
 * Inflates the depth chart header row into a RecyclerView holder and writes a DepthHeader's label
 * into it; the row's layout resource id is also exposed as type.
 */
package com.cydevia.teampage.depthchart.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.depthchart.ui.model.DepthHeader
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DepthChartHeaderBinding

class DepthChartHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = DepthChartHeaderBinding.bind(itemView)

    fun bind(model: DepthHeader) {
        binding.depthChartHeaderLabel.text = model.label
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.depth_chart_header
        /**
         * Same value as the private layout id, readable from outside the class.
         */
        val type = layout
    }
}
