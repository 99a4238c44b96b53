/*
 * Shows one legend line and sets its vertical padding by position. Only a first entry gets top
 * padding and only a last entry gets bottom padding, so consecutive legend rows read as one padded
 * block.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.BoxScoreLegendModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BoxScoreLegendItemBinding

class BoxScoreLegendViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = BoxScoreLegendItemBinding.bind(itemView)
    /**
     * Read once per holder in pixels and used for both the top and the bottom edge.
     */
    val padding = parent.context.resources.getDimensionPixelSize(R.dimen.box_score_legend_list_padding)

    fun bind(legendModel: BoxScoreLegendModel) {
        binding.legendText.text = legendModel.legendDescription
        // Left and right padding are kept. Top or bottom is reset to 0 when its flag is false, so
        // a recycled row drops padding it had in an earlier position.
        binding.legendText.setPadding(
            binding.legendText.paddingLeft,
            if(legendModel.firstModel) padding else 0,
            binding.legendText.paddingRight,
            if(legendModel.lastModel) padding else 0
        )
    }

    companion object {
        private val layout = R.layout.box_score_legend_item
        @JvmField val type = layout
    }

}
