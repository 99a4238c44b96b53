/*
 * Inflates and binds a label/value row, using the layout resource ID as the adapter's view type,
 * and resets the bottom padding from the model on every bind.
 */
package com.cydevia.eventdetails.v2.game.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.ui.model.AdditionalInfoRowModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerAdditionalInfoRowBinding

class AdditionalInfoRowViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout: Int
            get() = R.layout.gametracker_additional_info_row

        // This unique ID can be used as a viewType
        val type: Int
            get() = layout
    }

    /**
     * Binds to the view inflated in the constructor, so binding and itemView refer to the same
     * hierarchy.
     */
    private val binding = GametrackerAdditionalInfoRowBinding.bind(itemView)

    /**
     * Padding is set on every bind because a recycled view keeps the padding from its previous
     * model; start, top and end padding are carried over unchanged.
     */
    fun bind(model: AdditionalInfoRowModel) {
        binding.additionalInfoRowLabel.text = model.label
        binding.additionalInfoRowValue.text = model.value

        // Use the larger bottom padding when the row needs additional spacing
        itemView.setPadding(
            itemView.paddingStart, itemView.paddingTop, itemView.paddingEnd,
            if (model.needsAdditionalBottomPadding) {
                itemView.resources.getDimensionPixelSize(R.dimen.game_details_preview_padding)
            } else {
                itemView.resources.getDimensionPixelSize(R.dimen.margin_quarter)
            }
        )
    }
}
