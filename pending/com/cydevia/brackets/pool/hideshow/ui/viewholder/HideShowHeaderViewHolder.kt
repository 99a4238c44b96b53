/*
 * Displays a section title row in a RecyclerView list, setting the title text and an optional top
 * padding from a HideShowHeaderModel each time the holder is bound.
 */
package com.cydevia.brackets.pool.hideshow.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.pool.hideshow.ui.model.HideShowHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HideshowHeaderBinding

class HideShowHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(HideShowHeaderViewHolder.layout, parent, false)) {

    private val binding = HideshowHeaderBinding.bind(itemView)

    fun bind(model: HideShowHeaderModel) {
        // Only the top padding changes, and it is set to 0 when the model asks for no extra space,
        // so a recycled holder never keeps padding from an earlier binding.
        binding.title.setPadding(
            binding.title.paddingStart,
            (if (model.hasExtraTopMargin) itemView.context.resources.getDimensionPixelSize(R.dimen.hideshow_header_extra_padding) else 0),
            binding.title.paddingEnd,
            binding.title.paddingBottom)
        binding.title.setText(model.title)
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.hideshow_header

        val type = layout
    }
}
